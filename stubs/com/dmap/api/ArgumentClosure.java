// Stand-in for the maker's plain-named around closure (not served by any registry): hands on to org.aspectj.runtime.internal.AroundClosure.
package com.dmap.api;

import org.aspectj.runtime.internal.AroundClosure;

public abstract class ArgumentClosure extends AroundClosure {
    /** The captured state (AroundClosure's state). */
    protected final Object[] args;

    public ArgumentClosure(Object[] args) {
        super(args);
        this.args = args;
    }

    /** The advised body (AroundClosure's run). */
    public abstract Object invoke(Object[] args);

    @Override
    public Object run(Object[] args) {
        return invoke(args);
    }
}
