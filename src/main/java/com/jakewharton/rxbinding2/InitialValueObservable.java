package com.jakewharton.rxbinding2;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** An {@link Observable} that prepares each observer and then emits an initial value to it. */
public abstract class InitialValueObservable<T> extends Observable<T> {
  protected abstract void prepare(Observer<? super T> observer);
  protected abstract T initialValue();

  /**
   * prepare runs before the first onNext so the observer is set up first. initialValue must not
   * return null, because RxJava 2 rejects null items.
   */
  @Override protected final void subscribeActual(Observer<? super T> observer) {
    prepare(observer);
    observer.onNext(initialValue());
  }

  /** Returns a view of this observable that does not emit the initial value. */
  public final Observable<T> asObservable() { return new DelegatingObservable(); }

  /**
   * Subscribes through prepare only, so observers see later values but never the initial one.
   */
  private final class DelegatingObservable extends Observable<T> {
    @Override protected void subscribeActual(Observer<? super T> observer) {
      prepare(observer);
    }
  }
}
