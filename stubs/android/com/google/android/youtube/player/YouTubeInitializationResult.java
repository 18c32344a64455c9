/*
 * Stand-in for the YouTube Android Player API (see YouTubePlayer): why a player could not start.
 * The stand-in player always starts, so no result is ever handed out.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
  SERVICE_MISSING;

  public boolean isUserRecoverableError() {
    return false;
  }

  public Dialog getErrorDialog(Activity activity, int requestCode) {
    return new AlertDialog.Builder(activity).setMessage(name()).create();
  }
}
