/*
 * Shows a popup built from a tip layout whose single button starts a charge request. The
 * constructor inflates the view, sets the button label from localized text, creates the popup and
 * wires the button. show() sizes the popup to its content and hands it to UIManager with a
 * dismissal callback. That callback notifies the close listener only when the dismissal did not
 * come from the buy button.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIActionTipDialog {
    private FrameLayout widget;
    private PopupWindow popWindow;
    private ImageView actionDialogbg;
    private ImageView actionDialogtitle;
    /**
     * Static, so shared by every instance. Set by a buy click and cleared when the popup is
     * dismissed, so only that dismissal skips the close listener.
     */
    private static boolean buy=false;
    
    private IUICallbackListener.OnCloseDlgListener onCloseDlgListener;
    private UIManager.IDlgOnDismissListener onDismissListener;
    
    public UIActionTipDialog() {
        widget = (FrameLayout) UIDialogFactory.getDialogView(R.layout.common_dialog_widget_activity_tip,
                null);
        
        ((TextView) widget.findViewById(R.id.common_dialog_buy_btn)).setText(LanguageUtil
                .getText(R.string.common_getmore_btn_label));
        
        popWindow = UIDialogFactory.getPopupWindow(widget);
        View buyButton = widget.findViewById(R.id.common_dialog_buy_btn);
        buyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Passes the close listener on to the charge request, reading the field at click
                // time, so the charge flow receives whatever listener is set at that moment.
                ChargeImpl.getInstance().requestChargeInfo((FrameLayout)HomeScene.getInstance().getRootView(),onCloseDlgListener);
                // Set before hide() so that the dismissal callback triggered by hiding sees the
                // flag and skips the close listener.
                buy=true;
                hide();
                
            }
            
        });
    }
    private void setDefaultView() {
        popWindow.setContentView(widget);
    }
    
    public void show() {
        popWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(LayoutParams.WRAP_CONTENT);
        UIManager.popupWindow(popWindow, true, false,new UIManager.IDlgOnDismissListener(){
            @Override
            public void onDismiss()
            {
                if(!buy){
                    if(onCloseDlgListener!=null){
                        onCloseDlgListener.OnClose();
                    }
                }
                // Cleared after every dismissal so that the next non-buy close notifies the
                // listener again.
                buy=false;
            }
        });
    }
    
    /**
     * May be called after show(), since the dismissal callback reads this field only when the
     * popup closes.
     */
    public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseDlgListener){
        this.onCloseDlgListener=onCloseDlgListener;
    }
    
    public void hide() {
        popWindow.dismiss();
    }
    
    public boolean isShowing() {
        return popWindow.isShowing();
    }
}
