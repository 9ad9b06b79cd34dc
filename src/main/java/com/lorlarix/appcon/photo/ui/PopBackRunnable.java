package com.lorlarix.appcon.photo.ui;

/**
 * Posted once the exit animation ends. Any exception, such as a null manager after detach, is
 * swallowed.
 */
class PopBackRunnable implements Runnable {
    final DetailImageFragment fragment;

    PopBackRunnable(DetailImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.getFragmentManager().n0()>=0){
                fragment.getFragmentManager().X0();

            }else if(fragment.getActivity()!=null){
                fragment.getActivity().onBackPressed();
            }
        }catch (Exception e){

        }

    }
}
