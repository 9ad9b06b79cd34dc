/*
 * Overrides LiveData's j and l as public methods that delegate straight to the superclass.
 */
package androidx.lifecycle;

public class MutableLiveData extends LiveData {
    @Override
    public void j(Object value) {
        super.j(value);
    }

    @Override
    public void l(Object value) {
        super.l(value);
    }
}
