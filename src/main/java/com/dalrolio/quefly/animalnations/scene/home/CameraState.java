/*
 * Runs the home-scene mode for snapshotting the stage and sharing the picture. The constructor
 * stores the state to return to and creates a share wrapper whose dialog-close callback is this
 * object. enter shows the camera HUD, wires its two buttons and takes the stage's gestures. Every
 * gesture callback returns false or does nothing, so no gesture is consumed. The camera button
 * snapshots and opens the share dialog. The leave button, back key and dialog close each return to
 * the stored state.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.MotionEvent;
import android.view.View;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.social.SNSShareWrapper;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class CameraState extends SceneState implements AbstractGameGLView.GameGestureEventListener,
        View.OnClickListener, IUICallbackListener.OnCloseDlgListener {
    private HomeScene hScene;
    private SceneState nextState;
    private SNSShareWrapper mSNSShareWrapper;

    /**
     * The share wrapper is created once per instance here and set to null in leave, which also
     * closes any wrapper use for this object.
     */
    public CameraState(SceneState next) {
        this.nextState = next;
        mSNSShareWrapper = new SNSShareWrapper();
        mSNSShareWrapper.setOnCloseDlgListenr(this);
    }

    @Override
    public void enter(Scene aScene, SceneState anOldState) {
        hScene = (HomeScene) aScene;
        View hud = aScene.getRootView().findViewById(R.id.camera_state_hud);
        hud.setVisibility(View.VISIBLE);

        hud.findViewById(R.id.hs_camera_state_camera_btn).setOnClickListener(this);
        hud.findViewById(R.id.hs_camera_state_leave_btn).setOnClickListener(this);

        HomeStageGLView.getInstance().setOnGameGestureEventListener(this);
    }

    @Override
    public void leave(Scene aScene, SceneState aNewState) {
        // Clears the viewport listener too, although enter never sets it, so no viewport callback
        // left by an earlier state survives.
        HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(null);
        HomeStageGLView.getInstance().setOnGameGestureEventListener(null);

        aScene.getRootView().findViewById(R.id.hs_camera_state_camera_btn).setOnClickListener(null);
        aScene.getRootView().findViewById(R.id.hs_camera_state_leave_btn).setOnClickListener(null);

        aScene.getRootView().findViewById(R.id.camera_state_hud).setVisibility(View.GONE);

        mSNSShareWrapper = null;
    }

    /**
     * Only the two HUD buttons are wired to this listener; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.hs_camera_state_camera_btn)
            doSnapshotForHomeStageGLView();
        else if (viewId == R.id.hs_camera_state_leave_btn)
            hScene.changeState(nextState);
    }

    /**
     * When sharing is not supported, nothing happens and the state stays active. Otherwise the
     * stage is snapshotted before the dialog opens, so the dialog follows the new picture.
     */
    private void doSnapshotForHomeStageGLView() {
        if (mSNSShareWrapper.isSupport()) {
            HomeStageGLView.getInstance().snapshot();
            mSNSShareWrapper.setShareDesc(LanguageUtil.getText(R.string.tip_share_photo_message));
            mSNSShareWrapper.showSNS_ShareDlg();
        }
    }

    /**
     * Returning false from each gesture callback leaves every touch unconsumed while in camera
     * mode.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector aScaleGestureDetector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector aScaleGestureDetector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector aScaleGestureDetector) {
    }

    @Override
    public boolean onLongNoTouch() {
        return false;
    }

    @Override
    public void onAnyTouch() {
    }

    /**
     * Goes through OnClose, so the back key closes the share dialog as well as leaving; true
     * consumes the key.
     */
    @Override
    public boolean onBackKey() {
        OnClose();
        return true;
    }

    /**
     * Reached from the share dialog's close callback and from onBackKey; it closes the dialog
     * before changing state.
     */
    @Override
    public void OnClose() {
        mSNSShareWrapper.closeSNS_ShareDlg();
        hScene.changeState(nextState);
    }
}
