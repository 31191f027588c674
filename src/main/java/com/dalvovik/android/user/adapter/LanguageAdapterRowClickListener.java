/*
 * Handles a tap on a row of the language list and moves the single selection mark to it. onClick
 * hands a closure to AspectListener, which decides whether onClickBody runs. The body first tells
 * the adapter's listener which row was chosen, then updates the adapter's selectIndex and redraws
 * only the old and new rows.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LanguageAdapterRowClickListener implements View.OnClickListener {
  private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
  final LanguageAdapter adapter;

  /**
   * Its position is read at click time, so the index stays right after rows move.
   */
  final RecyclerView.ViewHolder holder;

  static {
    initStaticPart();
  }

  LanguageAdapterRowClickListener(LanguageAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  /**
   * onSelect is called even when the tapped row is already selected; only the redraw below is
   * skipped.
   */
  static final void onClickBody(LanguageAdapterRowClickListener click, View view, JoinPoint joinPoint) {
    if (click.adapter.listener != null) {
      click.adapter.listener.onSelect(click.holder.getAdapterPosition());
    }
    // Example: selectIndex 2 and row 5 tapped gives selectIndex 5, and rows 2 and 5 are redrawn;
    // tapping row 5 again changes nothing.
    if (click.adapter.selectIndex != click.holder.getAdapterPosition()) {
      // The old index is saved before it is overwritten so the previously marked row can still be
      // redrawn.
      int index = click.adapter.selectIndex;
      click.adapter.selectIndex = click.holder.getAdapterPosition();
      click.adapter.notifyItemChanged(index);
      click.adapter.notifyItemChanged(click.holder.getAdapterPosition());
    }
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("LanguageAdapter.java", LanguageAdapterRowClickListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.LanguageAdapterRowClickListener", "android.view.View", "view", "", "void"), 55);
  }
  
  // The click is handed to the aspect, which runs onClickBody through the closure.
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      AspectListener aspectListener = AspectListener.aspectOf();
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = view;
      args[2] = joinPoint;
      aspectListener.onClickListener((new LanguageAdapterRowClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // rethrow never returns; the throw only makes the end unreachable, so any Throwable, checked
      // ones too, leaves onClick unchanged.
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
