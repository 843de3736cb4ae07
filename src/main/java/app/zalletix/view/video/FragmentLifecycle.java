package app.zalletix.view.video;

/**
 * Lifecycle moments a video view is told about by the page that holds it.
 */
public interface FragmentLifecycle {

    void onFragmentPause();

    void onFragmentResume();

    void onBackPressed();

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();
}
