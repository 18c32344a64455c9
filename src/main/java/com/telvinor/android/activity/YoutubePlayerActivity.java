/*
 * Plays a how-to-order video for the user's country in a YouTube player, choosing it by the
 * current app language and falling back to English. onCreate sets the layout, injects
 * dependencies, records a page view, then starts initializing the player view with this activity
 * as listener. The result arrives through onInitializationSuccess, which picks and loads the
 * video, or onInitializationFailure, which shows a recovery dialog or a toast. A recovery dialog's
 * result comes back through onActivityResult, which starts initialization again.
 */
package com.telvinor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.telvinor.android.Dataset;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.enums.Language;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.Country;

import java.util.Map;

import javax.inject.Inject;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code passed to the error dialog so that onActivityResult can recognise its result
     * and retry.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Inject
    protected TrackingManager trackingManager;
    @Inject
    protected AnalyticsTitleManager analyticsTitleManager;
    @Inject
    protected ConfigRepository configRepository;
    @Inject
    protected Dataset dataset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player);

        // Injection has to come before the next line, since trackingManager and
        // analyticsTitleManager stay null until it runs.
        TakeawayApplication.getOrderFlowComponent().inject(this);

        trackingManager.trackYoutubePlayerPage(analyticsTitleManager.getShowYouTubePlayer());

        // Initialization does not return a player here; the outcome is delivered later to this
        // activity's listener methods.
        getYouTubePlayerProvider().initialize(getString(R.string.google_services_api_key), this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so a retry happens whatever result code the recovery
        // dialog returns.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(getString(R.string.google_services_api_key), this);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Reads the LiveData's current value without observing it; if no country is loaded yet,
        // nothing is played.
        Country country = configRepository.getCountryLiveData().getValue();
        // When wasRestored is true, loading is skipped so the restored player keeps its previous
        // state.
        if (!wasRestored && country != null && country.getHowToOrderVideos() != null) {
            final Map<String, String> localizedVideoMap = country.getHowToOrderVideos().getMap();
            final String deviceLang = configRepository.getCurrentLanguage().getIso();
            String selectedVideoId;
            // Lookup order: current language, then English, then empty. For a map
            // {"en":"a","xx":"b"}, a current ISO of "xx" gives "b", any other ISO gives "a", and a
            // map without either key gives "".
            if (localizedVideoMap.containsKey(deviceLang)) {
                selectedVideoId = localizedVideoMap.get(deviceLang);
            } else if (localizedVideoMap.containsKey(Language.EN.getIso())) {
                selectedVideoId = localizedVideoMap.get(Language.EN.getIso());
            } else {
                selectedVideoId = "";
            }
            // An empty id means no suitable video, so the player is left idle instead of loading.
            if (selectedVideoId.length() > 0) {
                player.loadVideo(selectedVideoId);
                // Fullscreen is set only after a video was loaded.
                player.setFullscreen(true);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Recoverable errors show a dialog tied to RECOVERY_DIALOG_REQUEST, which leads back to
        // onActivityResult.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Unrecoverable errors only show the result's string form; no retry follows.
            String errorMessage = String.format("Error: %s", result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The provider is the YouTubePlayerView from the layout, so this returns null before
     * setContentView has run.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
