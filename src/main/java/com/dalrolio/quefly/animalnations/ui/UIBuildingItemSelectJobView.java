/*
 * Shows the job choices for putting one villager into a building: a porter job and a processing
 * job. Each job is shown as selectable or as unavailable. setGiveJobVillager must come before
 * fillUIdata, because the villager is what canBeAddVillagers is asked about (job 1 for porter, 2
 * for processing). A selectable job gets the shared click listener, and a flashing hand when the
 * job-assignment guide is on. An unavailable job gets a highlighted background and
 * mToastOnClickListener, which reads the job name from the view's tag to explain why it can't be
 * picked.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIBuildingItemSelectJobView extends PopupUI{

        TextView mTitleView;
        TextView mJobPorterView;
        TextView mJobProcessingView;
        
        private Villager villager;
        /**
         * Used only on unavailable jobs: the tag holds the job name, which is appended to the
         * localized explanation and shown in a tip that closes on any touch. Any exception during
         * this is printed and the tap is otherwise ignored.
         */
        View.OnClickListener mToastOnClickListener=new View.OnClickListener() {
        
                @Override
                public void onClick(View v) {
                        try {
                                String description=LanguageUtil.getText(R.string.no_select_job_view_infos)+(String)v.getTag();
                                String title=LanguageUtil.getText(R.string.no_select_job_view_title);
                                UIManager.showTip_AnyTouchDismiss(false, title, description);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                                
                }
        };
        
        public UIBuildingItemSelectJobView() {
                super(R.layout.item_house_givejobstate_select_job_widget);
                mTitleView=(TextView)widget.findViewById(R.id.givejobstate_select_job_title);
                mJobPorterView=(TextView)widget.findViewById(R.id.givejobstate_select_job_porter);
                mJobProcessingView=(TextView)widget.findViewById(R.id.givejobstate_select_job_processing);
                        
        }
        
        @Override
        public void onContentChanged() {

        }


        /**
         * Stores the villager to be placed; fillUIdata reads it when deciding if each job can be
         * chosen.
         */
        public void setGiveJobVillager(Villager villager) {
                this.villager = villager;
        }
                
        /**
         * Sets the title, then decides porter and processing separately. Porter depends on
         * function type and porter limit; processing depends only on the production worker limit.
         * Each enabled job's label uses the spec's custom job name when one is given, otherwise a
         * localized default.
         */
        public void fillUIdata(AbstractItemHelper item){
                
                mTitleView.setText(item.getItemSpec().getName());
                
                // Only function types 1 and 2 offer a porter job; any other type hides the porter
                // view and its parent.
                boolean hasPorter=false;
                int type=item.getItemSpec().getFunctionType();
                // 功能类型1和2有porter
                if(type==2||type==1){
                        hasPorter=true;
                }
                         // 有porter担任
                  if(hasPorter){
                      mJobPorterView.setVisibility(View.VISIBLE);
                      // This lookup searches inside the porter view itself; when a matching child
                      // exists it is hidden, while the porter label stays visible.
                      View view=(View) mJobPorterView.findViewById(R.id.select_job_porter_parent);
                         if(view!=null){
                              view.setVisibility(View.GONE);
                         }

                  // With a limit of zero or less, the porter view stays visible but gets no new
                  // listener, background, tag or text in this call.
                  int porterNum=item.getItemSpec().getContainPortWorkerLimit();
                  if(porterNum>0){ // 有porter
                          // Job code 1 asks whether the villager may join as porter; a true answer
                          // makes the option tappable with no background.
                          if (item.canBeAddVillagers(villager, 1)) {
                          mJobPorterView.setOnClickListener(onClickListener);
                          mJobPorterView.setBackgroundDrawable(null);
                          ImageView handFlashImg=  (ImageView)widget.findViewById(R.id.hand_flash_job1);
          		     		if (IndicatorsUtil.isJobAssignmentIndicate()) { // 引导放开
          		      		       handFlashImg.setVisibility(View.VISIBLE);
          		      		       // The hand animation drawable is created only once and then
          		      		       // reused on later fills, since it is set only while the
          		      		       // background is empty.
          		      		       if(handFlashImg.getBackground()==null){
          		      		       	       handFlashImg.setBackgroundDrawable(new HandDrawable(4, handFlashImg));
          		      		       }
          		     		}else{
          		     		       handFlashImg.setVisibility(View.INVISIBLE);
          		     		}
                  }else{
                        // The unavailable look: highlighted background, a toast listener instead
                        // of selection, and the job name in the tag for the toast text.
                        mJobPorterView.setBackgroundResource(R.drawable.sys_selected_9img);
                        mJobPorterView.setOnClickListener(mToastOnClickListener);
                        mJobPorterView.setTag(item.getItemSpec().getJobNamePorterWorker()!=null?item.getItemSpec().getJobNamePorterWorker():LanguageUtil.getText(R.string.work_job_name_porter));
                      }
                  
                     if(item.getItemSpec().getJobNamePorterWorker()!=null){
                             mJobPorterView.setText(item.getItemSpec().getJobNamePorterWorker());
                     }else{
                             mJobPorterView.setText(LanguageUtil.getText(R.string.work_job_name_porter));
                     }
                  }
                } else {
                	mJobPorterView.setVisibility(View.GONE);
             	   View view=(View) widget.findViewById(R.id.select_job_porter_parent);
                	   if(view!=null){
                	        view.setVisibility(View.GONE);
                	   }
                  }
                        // 手工的
                  int processingWorkerNum=item.getItemSpec().getContainProduceWorkerLimit();
                  if(processingWorkerNum>0){
                             // Job code 2 asks whether the villager may join as a processing
                             // worker; the rest mirrors the porter branch with its own hand image.
                             if (item.canBeAddVillagers(villager, 2)) {
                                     mJobProcessingView.setOnClickListener(onClickListener);
                                     mJobProcessingView.setBackgroundDrawable(null);
         ImageView handFlashImg= (ImageView)widget.findViewById(R.id.hand_flash_job0);
                                if (IndicatorsUtil.isJobAssignmentIndicate()) { // 引导放开
                                	   handFlashImg.setVisibility(View.VISIBLE);
    		      		       				   if(handFlashImg.getBackground()==null){
    	       		      		       	       handFlashImg.setBackgroundDrawable(new HandDrawable(4, handFlashImg));
    	       		      		       	   }
                                } else {
                                	handFlashImg.setVisibility(View.INVISIBLE);
                               }
                             } else {
                                     
                                     mJobProcessingView.setOnClickListener(mToastOnClickListener);
                                     mJobProcessingView.setBackgroundResource(R.drawable.sys_selected_9img);
                                     mJobProcessingView.setTag(item.getItemSpec().getJobNameProduceWorker()!=null?item.getItemSpec().getJobNameProduceWorker():LanguageUtil.getText(R.string.work_job_name_processing));
                             }
                             if(item.getItemSpec().getJobNameProduceWorker()!=null){
                                     mJobProcessingView.setText(item.getItemSpec().getJobNameProduceWorker());
                             }else{
                                     mJobProcessingView.setText(LanguageUtil.getText(R.string.work_job_name_processing));
                             }
                  }
                  widget.requestLayout();
        }
        
        
        /**
         * Fills the one static label that does not depend on the building shown.
         */
        @Override
        void initOneLanguage() {
        		TextView select_job_label=  (TextView)widget.findViewById(R.id.select_job_label);
        		select_job_label.setText(LanguageUtil.getText(R.string.select_job_label));
        }

        @Override
        void clear() {

        }
}
