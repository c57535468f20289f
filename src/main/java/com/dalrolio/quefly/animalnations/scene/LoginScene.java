/*
 * Title screen that also shows an account selection dialog over its root view, filled from the
 * account list passed in. enter() runs the TitleScene setup first (background, music, optional
 * auto-login) and then builds the dialog with a fresh SimpleLoginEventListener. leave() recycles
 * pop-up UI and hides the dialog.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.widget.FrameLayout;

import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISelectAccountDialog;
import com.dalrolio.quefly.animalnations.ui.account.AccountItem;

import java.util.List;

public class LoginScene extends TitleScene {
    
    /**
     * Created in enter(), so leave() relies on enter() having run first.
     */
    UISelectAccountDialog mUISelectAccountDlg;
    
    private List<AccountItem> mAccountList;
    
    public LoginScene(List<AccountItem> accountList) {
        mAccountList = accountList;       
    }
    
    @Override
    public void enter() {
        super.enter();
               
        mUISelectAccountDlg = new UISelectAccountDialog(GameActivity.getInstance(), mAccountList, false);
        mUISelectAccountDlg.setSimpleLoginEventListener(new SimpleLoginEventListener());
        // The title layout's root view is cast to FrameLayout, so that layout must keep a
        // FrameLayout as its root.
        mUISelectAccountDlg.showInParent((FrameLayout)getRootView());
               

    }
    
    
    @Override
    public void leave() {
        UIManager.recyclePopUI();
        mUISelectAccountDlg.hide();       
    }

}
