/*
 * At priority 8, returns a completed future with a StringListResult holding the set's elements in
 * iteration order.
 */
package app.ads.core;

import async.ResultFuture;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StringSetProvider implements FutureProvider {
    public final Set strings;

    public StringSetProvider(Set set) {
        this.strings = set;
    }

    @Override // internal.FutureProvider
    public final ResultFuture asFuture() {
        ArrayList arrayList = new ArrayList();
        // The set is copied when asFuture runs, so later changes to it don't reach the result.
        Iterator iterator = this.strings.iterator();
        while (iterator.hasNext()) {
            // An element that is not a String throws ClassCastException here.
            arrayList.add((String) iterator.next());
        }
        return FutureUtils.completed(new StringListResult(arrayList, 0));
    }

    @Override // internal.FutureProvider
    public final int getPriority() {
        return 8;
    }
}
