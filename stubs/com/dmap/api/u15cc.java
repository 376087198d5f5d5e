// Stand-in for the map SDK's obfuscated copy of AspectJ's around closure (not served by any registry): hands on to org.aspectj.runtime.internal.AroundClosure.
package com.dmap.api;

import org.aspectj.runtime.internal.AroundClosure;

public abstract class u15cc extends AroundClosure {
    /** The captured state (AroundClosure's state). */
    protected final Object[] 㸓;

    public u15cc(Object[] state) {
        super(state);
        㸓 = state;
    }

    /** The advised body (AroundClosure's run). */
    public abstract Object 㸓(Object[] args);

    @Override
    public Object run(Object[] args) {
        return 㸓(args);
    }
}
