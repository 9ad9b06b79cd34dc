/*
 * Finishes an exit by popping the top back-stack entry, or by falling back to the activity's back
 * handling when the stack is empty. Any exception is swallowed.
 */
package com.lorlarix.appcon.photo.ui;

class PopBackRunnable implements Runnable {
    final DetailImageFragment fragment;

    PopBackRunnable(DetailImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.getFragmentManager().getBackStackEntryCount()>0){
                fragment.getFragmentManager().popBackStack();

            }else if(fragment.getActivity()!=null){
                fragment.getActivity().onBackPressed();
            }
        }catch (Exception e){

        }

    }
}
