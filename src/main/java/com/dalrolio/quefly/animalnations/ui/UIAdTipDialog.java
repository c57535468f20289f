/*
 * A titleless dialog for a discount offer with buy and cancel buttons. Setup runs once in the
 * constructor: it sets the title from the TipSwitch spec whose tip id is 2, sets the background
 * image if it loads, wires both buttons, and dismisses. dialogshow applies the translated button
 * labels on the first show only, then shows.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.util.AndroidUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.List;

import model.item.itemspec.TipSwitchSpec;

public class UIAdTipDialog extends Dialog
{
	private LinearLayout actionBg;
	private static String adName = "discount_background";
	private Bitmap adImg;
	private IUICallbackListener.OnCloseDlgListener onCloseDlgListener;

    public UIAdTipDialog(Context context, int theme)
    {
        super(context, theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.common_dialog_widget_activity_tip);
        praseUI();
    }

    /**
     * Cancel calls the close listener before dismissing. Buy passes the listener to ChargeImpl
     * instead of calling it, then dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.common_dialog_cancelbuy_btn)
            {
            	if(onCloseDlgListener != null){
            		onCloseDlgListener.OnClose();
            	}
                dialoghide();
            }
            else if(v.getId() == R.id.common_dialog_buy_btn)
            {
            	ChargeImpl.getInstance().requestChargeInfo(onCloseDlgListener);
            	dialoghide();
            }
        }
    };
    
    private void praseUI()
    {
        View buyBtn = findViewById(R.id.common_dialog_buy_btn);
        View cancelBtn = findViewById(R.id.common_dialog_cancelbuy_btn);
        TextView titleTxtView = (TextView)findViewById(R.id.common_activitytip_title);
        // If several TipSwitch specs have tip id 2, the last one's title wins; with none, the
        // layout's title stays.
        List<ItemBase> tipswitchSpec =  ItemSpecManager.getInstance().getItemsInGroup("TipSwitch");
        for(ItemBase ts: tipswitchSpec){
        	TipSwitchSpec spec = (TipSwitchSpec) ts;
        	if(spec.getTipId() == 2){
        		titleTxtView.setText(spec.getTitle());
        	}
        }
        actionBg = (LinearLayout)findViewById(R.id.selloff_bg);
        adImg = GameResourceManager.getAdImage_Assets(adName, true);
        // If the image fails to load, the layout's own background is kept.
        if(adImg != null){
        	actionBg.setBackgroundDrawable(AndroidUtil.BitmapToDrawable(adImg));
        }
        cancelBtn.setOnClickListener(onClickListener);
        buyBtn.setOnClickListener(onClickListener);
        dialoghide();
    }

    public void dialoghide()
    {
        super.dismiss();
       
    }
    
    public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseDlgListener){
        this.onCloseDlgListener = onCloseDlgListener;
    }

    public void dialogshow()
    {
        checkLanguage();
        super.show();
    }
    
    private boolean isInitLanguage;
    /**
     * isInitLanguage makes the label lookup happen only on the first dialogshow.
     */
    private void checkLanguage()
    {
        if(!isInitLanguage){
            initOneLanguage();
            isInitLanguage = true;
        }
    }
    
    private void initOneLanguage()
    {
        ((TextView)findViewById(R.id.common_dialog_buy_btn)).setText(LanguageUtil.getText(R.string.common_getmore_btn_label));
        ((TextView) findViewById(R.id.common_dialog_cancelbuy_btn)).setText(LanguageUtil.getText(R.string.popularize_dlg_no_thanks_label));
    }
}
