/*
 * Shows a popup for a booth: its name and description, an optional hurry button, and either a
 * workload progress bar with time left and a list of assigned workers, or a no-worker note.
 * fillUIdata rebuilds the whole content for one BoothItem and stores it in mItem. onContentChanged
 * then only refreshes the bar and the time text through setCurrentProgress. mTimeProgressbar is
 * the shared guard: it stays null when the booth has no workers, and progress refreshes then do
 * nothing.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.BoothItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.util.Util;

import java.util.Collection;

import model.item.VillagerItem;

public class UIBoothHouseView extends PopupUI {

	 TextView mTitleView;
     TextView mHouseInfosView;
     LinearLayout btnHurry;
     View hurryLayout;
     /**
      * Created only in fillUIdata when the booth has workers; its scale is 1000 steps per workload
      * unit.
      */
     ProgressBar mTimeProgressbar;
     TextView mProduceOkNeedTimeInfosView;

     private BoothItem mItem;

     /**
      * Binds only the widgets that exist in the base layout; the progress bar and time label come
      * from a layout that fillUIdata inflates.
      */
     public UIBoothHouseView() {
             super(R.layout.item_boothhouse_pstate);
             mTitleView = (TextView)widget.findViewById(R.id.item_boothhouse_title);
             mHouseInfosView = (TextView)widget.findViewById(R.id.item_boothhouse_infos);
             btnHurry=(LinearLayout)widget.findViewById(R.id.item_boothhouse_hurry_btn);

     }

     /**
      * Per-update refresh path; it only touches the progress bar and time label, not the worker
      * list or hurry button.
      */
     @Override
     public void onContentChanged(){
             setCurrentProgress();
     }

     /**
      * Needs fillUIdata to have set mItem first. Both the bar and the text are written only when
      * the scaled workload differs from what the bar shows, so unchanged ticks cost nothing.
      */
     private void setCurrentProgress(){
             if(mTimeProgressbar!=null){

                     // Workload is scaled by 1000 so fractional progress fits the integer bar,
                     // e.g. a current workload of 2.5 becomes 2500 against a max of 4 * 1000 =
                     // 4000.
                     int current=(int) (mItem.getCurWorkload() * 1000f);				 

                     if(current!=mTimeProgressbar.getProgress()){
                             mTimeProgressbar.setProgress(current);
                             // Once the bar reaches its max while hurry is still enabled, hurry is
                             // disabled; on that pass the time text is left as it was.
                             if(btnHurry.isClickable()&&mTimeProgressbar.getProgress()>=mTimeProgressbar.getMax()){
                                     btnHurry.setClickable(false);	
                             }else{

                                     int surplusTime=(int) mItem.getSurplusTime();
                                     String oldText=(String) mProduceOkNeedTimeInfosView.getText();

                                     // Compares formatted strings so the label is rewritten only
                                     // when the shown time actually changes.
                                     String newText=Util.getTimeString(surplusTime);
                                     if(!newText.equals(oldText)){
                                             mProduceOkNeedTimeInfosView.setText(newText);
                                     }		

                             }

                     }
             }
     }

     public void fillUIdata(BoothItem item) {
             // Cleared first so any refresh during the rebuild skips the old item's bar until a
             // new one exists.
             mTimeProgressbar=null;
             mItem=item;
             /**
              * 如果没有分配工人就不显示加速卡的按钮
              */
             mTitleView.setText(item.getItemSpec().getName());
             mHouseInfosView.setText(item.getItemSpec().getPopUiDescription());
             //工人的列表,查看是否有工人
             Collection<Object> workers = item.getOwnerItem().getVillagerArray();
             //首先保证加速消耗大于0,同时有工人列表,显示加速的消耗
             btnHurry.removeAllViews();
             // Hurry starts disabled and empty on every fill; only the check below turns it back
             // on.
             btnHurry.setClickable(false);
             // Hurry appears only when there are workers and the spec gives a fast-produce cost
             // array whose first entry is above zero; a null array or a zero cost keeps it hidden.
             if(workers.size()>0&&mItem.getItemSpec().getFastProduceConsumeMb()!=null&&mItem.getItemSpec().getFastProduceConsumeMb()[0]>0){


                     btnHurry=(LinearLayout)widget.findViewById(R.id.item_boothhouse_hurry_btn);
                     //获得加速按钮
                     hurryLayout=inflaterView(R.layout.common_hurry_btn);					
                     btnHurry.addView(hurryLayout);
                     btnHurry.setClickable(true);
                     btnHurry.setOnClickListener(onClickListener);
                     btnHurry.requestLayout();
             }

             LinearLayout workListView=(LinearLayout) widget.findViewById(R.id.item_boothhouse_workerlist);
             workListView.removeAllViews();
             LinearLayout workStateView=(LinearLayout) widget.findViewById(R.id.item_boothhouse_working_state_ui);
             workStateView.removeAllViews();


             //如果有工人说明有工作量进度条
             if(workers.size()>0){

                     View v=this.inflaterView(R.layout.item_boothhouse_hasworker_view);
                     mTimeProgressbar=(ProgressBar) v.findViewById(R.id.item_boothhouse_progress);
                     mProduceOkNeedTimeInfosView=(TextView) v.findViewById(R.id.item_boothhouse_time_infos);

                     // Same 1000 scale as the current value, so a full workload fills the bar
                     // exactly.
                     mTimeProgressbar.setMax(mItem.getAllWorkload() * 1000);
                     mProduceOkNeedTimeInfosView.setText(Util.getTimeString((int)mItem.getSurplusTime()));
                     setCurrentProgress();

                     workStateView.addView(v);

                     //设置所有的工人头像,因为有工作量必须有villager
                     for (Object item1 : workers) {
                             // Each worker entry is a villager UID string, looked up in the owning
                             // user's villager items and then wrapped as a Villager for display.
                             VillagerItem villagerItem = (VillagerItem)item.getUserProfile().getVillagerItems().getItemByUID((String) item1);

                             Villager villager = HelperManager.getVillagerItemHelper(villagerItem);

                             //解析工人的view布局，设置对应的数据
                             View worker = inflaterView(R.layout.item_worker_view_noarrow);

                             ((TextView)worker.findViewById(R.id.item_worker_view_workername)).setText(villager.getVillagerName());
                             ((TextView)worker.findViewById(R.id.item_worker_view_workerjob)).setText(villager.getVillagerJobName());
                             ImageView workerIcon =  (ImageView)worker.findViewById(R.id.sex_worker_icon);
                             workerIcon.setImageResource(villager.getHeadIcon());

                             //添加到工人view中
                             workListView.addView(worker);
                             // The Villager is stored on the row so the click handler can tell
                             // which worker was tapped.
                             worker.setTag(villager);
                             worker.setOnClickListener(onClickListener);
                     }
             }else{
                     // Without workers there is no progress bar, so mTimeProgressbar stays null
                     // and later refreshes are skipped.
                     TextView noWorkerLabel=(TextView) inflaterView(R.layout.item_house_noworker_desc_view);
                     noWorkerLabel.setText(mItem.getItemSpec().getHasNoWorkerDesc());	
                     workStateView.addView(noWorkerLabel);
             }
             // Runs once more after all views are added; it does nothing when there is no bar or
             // the value has not changed since the call above.
             setCurrentProgress();
             widget.requestLayout();

     }


     @Override
     void initOneLanguage() {

     }

     @Override
     void clear() {

     }
}
