package tuple;

import android.util.Pair;

/** A pair of ints, as the float window's offset takes it. */
public class ValuePair extends Pair<Integer, Integer> {
    public ValuePair(Integer first, Integer second) {
        super(first, second);
    }
}
