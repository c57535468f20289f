/*
 * Shows the game's messages and popups through static helpers: custom toasts, tip popups built
 * from layouts, a blocking waiting dialog that closes itself after 30 seconds, and a quit
 * confirmation. Each popup path runs through the popupWindow overloads to popupWindow4InnerUse.
 * That method wires up dismissal, pushes the window onto a stack for recyclePopUI, and then either
 * shows it over the activity's decor view or queues it until onHomeStageGLViewShowing is called.
 * Shared static state covers the one reusable waiting dialog and its timeout handler, the popup
 * and dialog stacks, the queue of deferred popups, and the first-popup, exit-dialog and pop-menu
 * flags. The toast, waiting-dialog and recycle methods post their work with runOnUiThread, while
 * the popup paths touch views on the calling thread.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import user.AssetType;

public class UIManager {

    /**
     * Every member is static, and the private constructor keeps the class from being instantiated.
     */
    private UIManager() {
    }

    /**
     * Resolves the string id through LanguageUtil and shows it with no title and no icon (resIcon
     * 0).
     */
    public static void showTipToast(int msgId) {
        showTipToast(null, LanguageUtil.getText(msgId), 0);
    }

    public static void showTipToast(String desc) {
        showTipToast(null, desc, 0);
    }

    /**
     * Builds the toast on the UI thread, so callers on any thread can use it; the text views are
     * filled from the final parameters captured by the Runnable.
     */
    public static void showTipToast(final String title, final String text, final int resIcon) {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = GameActivity.getInstance().getApplicationContext();

                // makeText with empty text only provides a short-duration Toast instance; its
                // default view is replaced by the inflated layout before show.
                Toast toast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);

                View viewLayout = View.inflate(ctx, R.layout.tip_toast, null);

                TextView titleView = (TextView) viewLayout.findViewById(R.id.tip_title_label);
                titleView.setText(title);

                TextView infoView = (TextView) viewLayout.findViewById(R.id.tip_content_label);
                infoView.setText(text);
                // A resIcon of 0 means no icon; any other drawable resource is placed to the right
                // of the content text, which is the third of the left, top, right, bottom
                // arguments.
                if (resIcon != 0) {
                    infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);
                }

                toast.setView(viewLayout);
                toast.show();
            }
        });

    }

    /**
     * Uses the system-style layout; a null title hides the title view entirely rather than leaving
     * an empty label.
     */
    public static void showTipToast_sys(final String title, final String text) {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = GameActivity.getInstance().getApplicationContext();

                Toast toast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);

                View viewLayout = View.inflate(ctx, R.layout.tip_toast_sys, null);
                TextView titleView = (TextView) viewLayout.findViewById(R.id.tip_title_label);
                if (title != null) {
                    titleView.setText(title);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                TextView infoView = (TextView) viewLayout.findViewById(R.id.tip_content_label);
                infoView.setText(text);

                toast.setView(viewLayout);
                toast.show();
            }
        });

    }

    /**
     * 在游戏中有返回操作的弹出提示窗口
     * @param title
     * @param subContentView
     */
    public static void showTip_AnyTouchDismiss(String title, View subContentView, final IDlgOnDismissListener onDismissListener) {
        // A title of 15 or more characters picks the two-title layout. For example, a 20-character
        // title gets common_dialog_widget_2title, while a null or 14-character title gets
        // common_dialog_widget_1title.
        int layoutId;
        if (title != null && title.length() >= 15) {
            layoutId = R.layout.common_dialog_widget_2title;
        } else {
            layoutId = R.layout.common_dialog_widget_1title;
        }
        View viewLayout = UIDialogFactory.getDialogView(layoutId, null);
        LinearLayout contentLayout = (LinearLayout) viewLayout.findViewById(R.id.common_dialog_content);
        TextView titleLabel = (TextView) viewLayout.findViewById(R.id.common_dialog_title);
        titleLabel.setText(title);
        // subContentView becomes a child of the content layout, so it must not already have a
        // parent, or Android's addView throws IllegalStateException.
        contentLayout.addView(subContentView);

        // Shown focusable, and it dismisses on a touch outside or a tap on the popup itself.
        popupWindow(viewLayout, true, true, onDismissListener);
    }
    /**
     * 在游戏中有返回操作的弹出提示窗口
     * @param content
     * @param isSysStyle 系统样式
     */
    public static void showTip_AnyTouchDismiss(final boolean isSysStyle, String content) {
        showTip_AnyTouchDismiss(isSysStyle, null, content);
    }
    /**
     * 在游戏中有返回操作的弹出提示窗口
     * @param title
     * @param content
     * @param isSysStyle 系统样式
     */
    public static void showTip_AnyTouchDismiss(final boolean isSysStyle, String title, String content) {
        showTip_AnyTouchDismiss(isSysStyle, title, content, null);
    }

    /**
     * 以对话框方式弹出的提示窗口
     * @param title
     * @param content
     * @param isSysStyle 系统样式
     */
    public static void showTipDlg_AnyTouchDismiss(final boolean isSysStyle, String title, String content) {
        // Goes through a Dialog rather than a PopupWindow, so it is not pushed onto either recycle
        // stack and recyclePopUI will not close it.
        showWithDlg_AnyTouchDismiss(createTipView(isSysStyle, title, content));
    }

    /**
     * A null title hides the title view only in system style; in game style the title label keeps
     * whatever text the layout defines.
     */
    public static View createTipView(boolean isSysStyle, String title, String content) {
        int layOutId;
        if (isSysStyle) {
            layOutId = R.layout.tip_toast_sys;
        } else {
            layOutId = R.layout.tip_toast;
        }
        // Inflates with the activity context, while the toasts inflate with the application
        // context.
        View viewLayout = View.inflate(GameActivity.getInstance(), layOutId, null);

        TextView titleView = (TextView) viewLayout.findViewById(R.id.tip_title_label);
        if (title != null) {
            titleView.setText(title);
        } else {
            if (isSysStyle) {
                titleView.setVisibility(View.GONE);
            }
        }
        TextView contentView = (TextView) viewLayout.findViewById(R.id.tip_content_label);
        contentView.setText(content);
        return viewLayout;
    }

    /**
     * 在游戏中有返回操作的弹出提示窗口
     * @param title
     * @param content
     * @param isSysStyle 系统样式
     */
    public static void showTip_AnyTouchDismiss(final boolean isSysStyle, String title, String content, final IDlgOnDismissListener onDismissListener) {
        View viewLayout = createTipView(isSysStyle, title, content);

        popupWindow(viewLayout, true, true, onDismissListener);
    }
    /**
     * 在游戏中有返回操作的弹出提示窗口
     * @param titleId
     * @param contentId
     */
    public static void showTip_AnyTouchDismiss(int titleId, int contentId) {
        showTip_AnyTouchDismiss(false, LanguageUtil.getText(titleId), LanguageUtil.getText(contentId), null);
    }


    /**
     * Widens both short arrays to int and always lays the items out vertically; value must be at
     * least as long as icon, or the copy loop overruns it.
     */
    public static void showTip_AnyTouchDismiss(String title, short[] icon, short[] value, final IDlgOnDismissListener onDismissListener) {
        int[] assets_en = new int[icon.length];
        int[] assetsValue_en = new int[icon.length];
        for (int i = 0; i < icon.length; i++) {
            assets_en[i] = icon[i];
            assetsValue_en[i] = value[i];
        }
        showTip_AnyTouchDismiss(title, assets_en, assetsValue_en, true, onDismissListener);

    }

    /**
     * 有两种显示方式
     * @param title
     * @param icon
     * @param value
     * @param isVertical true 纵向 false 横向排列
     */
    public static void showTip_AnyTouchDismiss(String title, short[] icon, int[] value, boolean isVertical, final IDlgOnDismissListener onDismissListener) {
        // Only the icon ids need widening here, since the values are already ints.
        int[] assets_en = new int[icon.length];
        for (int i = 0; i < icon.length; i++) {
            assets_en[i] = icon[i];
        }
        showTip_AnyTouchDismiss(title, assets_en, value, isVertical, onDismissListener);
    }

    /**
     * 有两种显示方式
     * @param title
     * @param icon
     * @param value
     * @param isVertical true 纵向 false 横向排列
     */
    public static void showTip_AnyTouchDismiss(String title, int[] icon, int[] value, boolean isVertical, final IDlgOnDismissListener onDismissListener) {
        View viewLayout = createTipView(title, icon, value, isVertical);
        popupViewInWindow(viewLayout, onDismissListener);
    }

    /**
     * Builds a titled dialog view with one row per icon, each showing the icon next to its number;
     * icon[i] pairs with value[i].
     */
    private static View createTipView(String title, int[] icon, int value[], boolean isVertical) {
        Context ctx = GameActivity.getInstance().getApplicationContext();
        int layoutId;
        if (title != null && title.length() >= 15) {
            layoutId = R.layout.common_dialog_widget_2title;
        } else {
            layoutId = R.layout.common_dialog_widget_1title;
        }
        View viewLayout = UIDialogFactory.getDialogView(layoutId, null);
        LinearLayout condLayout = (LinearLayout) viewLayout.findViewById(R.id.common_dialog_content);


        TextView titleLable = (TextView) viewLayout.findViewById(R.id.common_dialog_title);
        titleLable.setText(title);

        // Only the vertical case sets the orientation; otherwise the content layout keeps the
        // orientation from its XML.
        if (isVertical) {
            condLayout.setOrientation(LinearLayout.VERTICAL);
        }
        View condView;
        TextView tv;

        LinearLayout.LayoutParams llpHr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpHr.gravity = Gravity.CENTER;

        ImageView imgView;
        for (int i = 0; i < icon.length; i++) {
            condView = AbstractUI.layoutInflaterView(ctx, R.layout.tabshop_item_view0_condition, condLayout);
            tv = (TextView) condView.findViewById(R.id.tabshop_item_view_condition_num);
            tv.setText(String.valueOf(value[i]));

            imgView = (ImageView) condView.findViewById(R.id.tabshop_item_view_condition_icon);
            // Icon entries are condition ids, mapped to drawable resources through
            // AssetType.getIconIdByConId.
            imgView.setBackgroundResource(AssetType.getIconIdByConId(icon[i]));
            if (isVertical) {
                condLayout.addView(condView);
            } else {
                // In the horizontal case each item gets a minimum height of 48 pixels and is
                // centered through the shared wrap-content params.
                condView.setMinimumHeight(48);
                condLayout.addView(condView, llpHr);
            }

        }
        return viewLayout;
    }

    /**
     * Shows the view in a Theme_Panel dialog on the UI thread; it closes on a touch outside, on
     * back, or on a tap on the view itself.
     */
    public static void showWithDlg_AnyTouchDismiss(final View dlgView) {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dlg = new Dialog(GameActivity.getInstance(), android.R.style.Theme_Panel);
                dlg.setContentView(dlgView);
                dlg.setCanceledOnTouchOutside(true);
                dlg.setCancelable(true);
                dlgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                dlg.show();
            }
        });

    }

    /**
     * Always uses the vertical item layout.
     */
    public static void showTipDlg_AnyTouchDismiss(String title, int[] icon, int value[]) {
        View tipView = createTipView(title, icon, value, true);
        showWithDlg_AnyTouchDismiss(tipView);
    }

    /**
     * Callback run from the popup's dismiss listener, whichever way the popup was closed.
     */
    public static interface IDlgOnDismissListener {
        public void onDismiss();
    }

    /**
     * Message code that the timeout handler matches before closing the waiting dialog.
     */
    static final int MSG_DELAY_CLOSE_WAITING_DLG = 0x101;
    static final long WAITING_TIME_OUT = 30000;//30秒
    /**
     * The single waiting dialog, created lazily and then reused so that repeated calls do not
     * stack dialogs.
     */
    static Dialog dlg;
    static Handler timeOutTrigger;
    public static void showWaitingDlg() {
        showWaitingDlg(R.layout.waitting_prg_dlg_in_game);
    }
    public static void showWaitingDlg_SysStyle() {
        showWaitingDlg(R.layout.waiting_prg_dlg_for_sys_menu);
    }
    public static void showWaitingDlg(final int layoutId) {
        // Posts nothing if the dialog already exists and is showing, so a second call while
        // waiting is ignored.
        if (dlg == null || !dlg.isShowing()) {
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dlg == null) {
                        dlg = new Dialog(GameActivity.getInstance(), android.R.style.Theme_Panel);
                    }
                    // The content view is set again on each show, so the same Dialog can switch
                    // between the in-game and system-menu layouts.
                    dlg.setContentView(layoutId);
                    TextView msg = (TextView) dlg.findViewById(R.id.tip_waiting_msg);
                    msg.setText(LanguageUtil.getText(R.string.tip_waiting));
                    // Back cannot cancel it; only closeWaitingDlg, called directly or by the
                    // timeout, removes it.
                    dlg.setCancelable(false);//不能取消
                    dlg.show();
                    // Created inside the UI-thread Runnable, so the handler is bound to the main
                    // looper.
                    if (timeOutTrigger == null) {
                        timeOutTrigger = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (MSG_DELAY_CLOSE_WAITING_DLG == msg.what) {
                                    closeWaitingDlg();
                                }
                            }
                        };
                    }
                    // Each show schedules one timeout 30000 ms later, and closeWaitingDlg removes
                    // any timeout still pending.
                    timeOutTrigger.sendEmptyMessageDelayed(MSG_DELAY_CLOSE_WAITING_DLG, WAITING_TIME_OUT);
                }
            });
        }
    }
    /**
     * Transparent background applied to popups that dismiss on outside touch.
     */
    static ColorDrawable mgDrawable = new ColorDrawable(0); //android.graphics.Color.TRANSPARENT
    /**
     * Guards against stacking quit dialogs; it is set before showing and cleared in the dismiss
     * listener.
     */
    static boolean isShowExitGameDlg;

    public static void showExitGameDlg() {
        if (isShowExitGameDlg) {
            return;
        }
        isShowExitGameDlg = true;
        Dialog dialog = new AlertDialog.Builder(GameActivity.getInstance()).setTitle(LanguageUtil.getText(R.string.dialog_quitgame_title)).setPositiveButton(LanguageUtil.getText(R.string.dialog_quitgame_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming closes the waiting dialog, clears every tracked popup and
                        // dialog, and then exits the activity.
                        UIManager.closeWaitingDlg();
                        UIManager.recyclePopUI();
                        dialog.dismiss();
                        GameActivity.getInstance().exitActivity();
                    }
                }).setNegativeButton(LanguageUtil.getText(R.string.dialog_quitgame_cancel), null).setMessage(LanguageUtil.getText(R.string.dialog_quitgame_message)).create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on any dismissal, including the cancel button, so the quit dialog can be
                // shown again.
                isShowExitGameDlg = false;
            }
        });
        dialog.show();
    }

    /**
     * 只关闭
     */
    public static void closeWaitingDlg() {
        if (timeOutTrigger != null) {
            timeOutTrigger.removeMessages(MSG_DELAY_CLOSE_WAITING_DLG);
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }
    /**
     * Dropping the reference makes the next showWaitingDlg build a fresh Dialog against the
     * current GameActivity instance.
     */
    public static void releaseWaitingDlg() {
        closeWaitingDlg();
        dlg = null;
    }

    public static void popupViewInWindow(View view, final IDlgOnDismissListener onDismissListener) {
        popupWindow(view, true, true, onDismissListener);
    }

    public static void popupWindow(View view, boolean isTouchOutsideDismiss, boolean isTouchSelfDismiss, final IDlgOnDismissListener onDismissListener) {
        // The final true makes the window focusable, sized to wrap its content.
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow(popWindow, isTouchOutsideDismiss, isTouchSelfDismiss, onDismissListener);
    }

    public static void popupWindow(PopupWindow popWindow, boolean isTouchOutsideDismiss, boolean isTouchSelfDismiss, final IDlgOnDismissListener onDismissListener) {
        // Defaults to the center of the screen with zero offset.
        popupWindow(popWindow, isTouchOutsideDismiss, isTouchSelfDismiss, onDismissListener, 0, 0, Gravity.CENTER);
    }

    public static void popupWindow(final PopupWindow popWindow, final boolean isTouchOutsideDismiss, final boolean isTouchSelfDismiss, final IDlgOnDismissListener onDismissListener, final int x, final int y, final int gravity) {

        // 低版本sdk上第一次弹出时延迟1秒显示
        if (Build.VERSION.SDK_INT <= 7 && isFirstPopWindow) {
            isFirstPopWindow = false;


            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (-1 == msg.what) {
                        popupWindow4InnerUse(popWindow, isTouchOutsideDismiss, isTouchSelfDismiss, onDismissListener, x, y, gravity);
                    }
                    super.handleMessage(msg);
                }
            }.sendEmptyMessageDelayed(-1, 1000);
        } else {
            popupWindow4InnerUse(popWindow, isTouchOutsideDismiss, isTouchSelfDismiss, onDismissListener, x, y, gravity);
        }
    }

    /**
     * 实际显示弹出窗口；HomeStageGLView未显示时先缓存，待其显示后再弹出
     *
     * @param popWindow
     * @param isTouchOutsideDismiss
     * @param isTouchSelfDismiss
     * @param x
     * @param y
     * @param gravity
     */
    private static void popupWindow4InnerUse(final PopupWindow popWindow, final boolean isTouchOutsideDismiss, final boolean isTouchSelfDismiss, final IDlgOnDismissListener onDismissListener, final int x, final int y, final int gravity) {
        // The background is cleared first, so a reused PopupWindow loses the transparent drawable
        // when outside dismiss is off.
        popWindow.setBackgroundDrawable(null);
        if (isTouchOutsideDismiss) {
            popWindow.setBackgroundDrawable(mgDrawable);
        }
        popWindow.setOutsideTouchable(isTouchOutsideDismiss);
        // The dismiss listener removes the window from the recycle stack before running the
        // caller's callback, so recyclePopUI will not try to dismiss it again.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DebugLog.i("popWindow.dismiss()2");
                popWindowRecycleList.remove(popWindow);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

        // With isTouchSelfDismiss, a click anywhere on the content view dismisses the popup.
        if (isTouchSelfDismiss) {
            popWindow.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.i("popWindow.dismiss()1");
                    popWindow.dismiss();
                }
            });
        }
        // The window is pushed before it is shown or queued, so recyclePopUI also reaches windows
        // still waiting in noDisplayPopWindow.
        popWindowRecycleList.push(popWindow);
        // The popup is queued only when a HomeStageGLView instance exists and is not showing; with
        // no instance at all it is shown immediately.
        if (HomeStageGLView.getInstance() != null && !HomeStageGLView.getInstance().isShowing()) {
            noDisplayPopWindow.add(new Object[]{popWindow, gravity, x, y});
        } else {
            popWindow.showAtLocation(GameActivity.getInstance().getWindow().getDecorView(), gravity, x, y);

        }
    }

    /**
     * Each entry is {PopupWindow, gravity, x, y}, with the ints boxed as Integer, and
     * onHomeStageGLViewShowing reads them back in that order.
     */
    private static List<Object[]> noDisplayPopWindow = new ArrayList<Object[]>();

    /**
     * 在HomeStageGLView显示后调用
     */
    public static void onHomeStageGLViewShowing() {
        // Shows the queued windows in the order they were queued, using each one's saved gravity
        // and offsets, and then empties the queue.
        for (Object[] window : noDisplayPopWindow) {
            ((PopupWindow) window[0]).showAtLocation(GameActivity.getInstance().getWindow().getDecorView(), (Integer) window[1], (Integer) window[2], (Integer) window[3]);
        }
        noDisplayPopWindow.clear();
    }

    public static void dismissPopWindow(PopupWindow popWindow) {
    }

    // 是否为第一次弹出窗口
    public static boolean isFirstPopWindow = true;
    /**
     * Stack of popups that have been shown or queued; entries leave it on dismiss or in
     * recyclePopUI.
     */
    private static Stack<PopupWindow> popWindowRecycleList = new Stack<PopupWindow>();
    private static Stack<Dialog> popDialogRecycleList = new Stack<Dialog>();

    /**
     * The dialog stays tracked until dismissDialog or recyclePopUI, even if it is dismissed some
     * other way.
     */
    public static void showDialog(Dialog dlg) {
        popDialogRecycleList.push(dlg);
        dlg.show();
    }

    public static void dismissDialog(Dialog dlg) {
        popDialogRecycleList.remove(dlg);
        dlg.dismiss();
    }

    /**
     * Runs on the UI thread and dismisses the newest popups first. Each window is popped before
     * dismiss, so the remove in its dismiss listener finds nothing. The deferred queue is cleared
     * so that queued windows never appear later.
     */
    public static void recyclePopUI() {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                while (!popWindowRecycleList.isEmpty()) {
                    popWindowRecycleList.pop().dismiss();
                }
                noDisplayPopWindow.clear();
                while (!popDialogRecycleList.isEmpty()) {
                    popDialogRecycleList.pop().dismiss();
                }

            }
        });
    }

    /**
     * Flag that callers set and read; nothing in this class changes it apart from setHasPopMenu.
     */
    private static boolean hasPopMenu = false;

    public static void setHasPopMenu(boolean isHasPopMenu) {
        hasPopMenu = isHasPopMenu;
    }

    public static boolean isHasPopMenu() {
        return hasPopMenu;
    }

}
