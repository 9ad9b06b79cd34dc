package com.ralrefen.openlauncher.activity;

/**
 * Posted once the widget sheet is laid out: slides rlContent up from below its own height, and
 * WidgetLoadListener fills the widget list when the slide ends.
 */
class ShowContentRunnable implements Runnable {
    final WidgetChoose activity;

    ShowContentRunnable(WidgetChoose activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animating = true;
        activity.binding.rlContent.setTranslationY(activity.binding.rlContent.getHeight());
        activity.binding.rlContent.animate().translationY(0).setListener(new WidgetLoadListener(this)).start();
    }
}
