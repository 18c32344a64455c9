/*
 * Stand-in for the YouTube Android Player API (see YouTubePlayer): the player view. Initializing
 * always succeeds; a loaded video shows as its id, marked "(fullscreen)" when asked for.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
  public YouTubePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    listener.onInitializationSuccess(this, new YouTubePlayer() {
      @Override
      public void loadVideo(String videoId) {
        setText(videoId);
      }

      @Override
      public void setFullscreen(boolean fullscreen) {
        if (fullscreen) append(" (fullscreen)");
      }
    }, false);
  }
}
