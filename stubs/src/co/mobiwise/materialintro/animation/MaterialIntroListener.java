// Stand-in for MaterialIntroView (not served here): told when the user taps an intro away.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
