/*
 * Connects PDFActivity's pdfBanner field to the pdf_Banner ViewPager found in a view tree, which
 * is the activity's decor view by default, and clears the field on unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    target.pdfBanner = Utils.findRequiredViewAsType(source, R.id.pdf_Banner, "field 'pdfBanner'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    // A second unbind is refused, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfBanner = null;
  }
}
