/*
 * Plays one animation resource on several views at once, doing the work through the activity's
 * runOnUiThread. Views are made visible before the animation starts and, when isClose is set,
 * hidden with GONE once it ends.
 */
package com.dalrolio.quefly.animalnations.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dalrolio.quefly.animalnations.GameActivity;

public class AnimationUtil
{
    /**
     * One Animation is loaded and shared by every non-null view; null entries are skipped both
     * when starting and when hiding.
     */
    public static void startSlideAnimation(final int aniId, final boolean isClose, final View ... views)
    {
        AbstractGameActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final Animation ani = AnimationUtils.loadAnimation(GameActivity.getInstance(), aniId);
                ani.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        if(isClose)
                        {
                            for(View view : views)
                            {
                                if(view != null)
                                {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Detaches the listener from the shared animation once it ends, so the
                        // hiding callback does not stay attached.
                        ani.setAnimationListener(null);
                    }
                });
                for(View view : views)
                {
                    if(view != null)
                    {
                        // A view that was GONE is shown first, since it must be visible for its
                        // animation to play.
                        view.setVisibility(View.VISIBLE);
                        view.startAnimation(ani);
                    }
                }
            }
        });
       
    }
}
