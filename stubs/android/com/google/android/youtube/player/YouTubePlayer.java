/*
 * Stand-in for the YouTube Android Player API, which no registry serves: the members that the app
 * calls. The player plays nothing; it shows the id of the video it was given.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
  void loadVideo(String videoId);

  void setFullscreen(boolean fullscreen);

  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }
}
