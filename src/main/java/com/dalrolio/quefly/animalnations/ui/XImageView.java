/*
 * Extends ImageView so that, while playing, its background gets a brightness offset that steps
 * down each frame, and the view keeps redrawing itself until a duration ends or stopAnimation is
 * called. onDraw advances the frame, checks elapsed time against playingTime and schedules the
 * next draw. startAnimation sets that state and stopAnimation clears it.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 *  类描述： 自定义ImageView
 */
public class XImageView extends ImageView
{

  private final String namespace = "http://com.dalrolio.quefly";
  private ColorMatrix colorMatrix;
  private long playingTime;
  private boolean mIsPlaying;
  private int mDuration;
  private static final int FOR_EVER = -1;
  /**
   * Frame counter: drops by 2 each frame from 180 down to 0, then wraps back to 180.
   */
  private float angle = 180;


  public XImageView( Context context, AttributeSet attrs )
  {
    super( context, attrs );
    colorMatrix = new ColorMatrix();
    //初始化属性时，设置属性的默认值，如果配置了特定属性则返回特定值
    mDuration = attrs.getAttributeIntValue( namespace, "duration", 0 );
    mIsPlaying = attrs.getAttributeBooleanValue( namespace, "playing", false );
    if (getBackground() != null)
    {
      getBackground().clearColorFilter();
    }
  }


  @Override
  protected void onDraw( Canvas canvas )
  {
    super.onDraw( canvas );
    if (mIsPlaying)
    {
      // With no background this returns before invalidate, so the redraw loop stops while
      // mIsPlaying stays true.
      if (getBackground() == null)
      {
        return;
      }
      else
      {
        nextFrameByColor();
      }

      // A duration of -1 skips all timing, so the animation loops until stopAnimation is called.
      if (mDuration == FOR_EVER)
      {
        //如果mDuration等于-1,表明循环播放，无限循环
      }
      else if (playingTime == 0)
      {
        // A zero playingTime means timing has not started, for example when playing was set from
        // the layout attributes, so this frame starts the clock.
        playingTime = System.currentTimeMillis();
      }
      else
      {
        if (System.currentTimeMillis() - playingTime > mDuration)
        {
          //超过播放时间后，执行停止播放action.
          stopAnimation();
        }
      }
      // Schedules the next frame; after stopAnimation, this one extra draw finds mIsPlaying false
      // and ends the loop.
      invalidate();
    }
  }


  public void setDuration( int duration )
  {
    this.mDuration = duration;
  }


  public void startAnimation()
  {
    this.mIsPlaying = true;
    // The start time is set 100 ms ahead to match the delayed first frame, so that delay does not
    // count toward the duration.
    playingTime = System.currentTimeMillis() + 100;
    postInvalidateDelayed( 100 );
  }


  public void stopAnimation()
  {
    this.mIsPlaying = false;
    this.playingTime = 0;
    if (getBackground() != null)
    {
      getBackground().clearColorFilter();
    }
  }


  private void nextFrameByColor()
  {
    angle = angle - 2;

    if (angle < 0)
    {
      angle = 180;
    }

    // Maps angle 180..0 onto 1..0; for example, angle 90 gives 0.5.
    float rotateValue = angle / 180;
    // 自定义亮度
    setContrastTranslateOnly( colorMatrix, rotateValue );
    getBackground().setColorFilter( new ColorMatrixColorFilter( colorMatrix ) );
  }


  private static void setContrastTranslateOnly( ColorMatrix cm, float contrast )
  {
    // With scale = 1 - contrast, translate works out to contrast * 127.5 and is added to red,
    // green and blue: contrast 1 adds 127.5, 0 adds nothing, and 0.5 gives scale 0.5 and translate
    // 63.75. Alpha and the other matrix entries stay as identity.
    float scale = -contrast + 1.0f;

    // out = in + translate
    float translate = (-0.5f * scale + 0.5f) * 255.0f;
    float[] values = new float[] { 1, 0, 0, 0, translate, 0, 1, 0, 0, translate, 0, 0, 1, 0, translate, 0, 0, 0, 1,
        0 };
    cm.set( values );
  }
}
