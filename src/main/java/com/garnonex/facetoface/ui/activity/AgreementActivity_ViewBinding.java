/*
 * Connects the views of AgreementActivity's layout to its fields. The constructor looks up each id
 * under a root view, casts it and assigns it, and unbind releases every reference. The layout must
 * already be set when the constructor runs, because a missing id or wrong type makes
 * findRequiredViewAsType throw. A binding can be unbound only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoFrameLayout;
import com.garnonex.facetoface.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNameTwo = Utils.findRequiredViewAsType(source, R.id.et_name_two, "field 'etNameTwo'", EditText.class);
    target.etPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_people_number, "field 'etPeopleNumber'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnSumbit = Utils.findRequiredViewAsType(source, R.id.btn_sumbit, "field 'btnSumbit'", Button.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'tvNumber1'", TextView.class);
    target.tvTimeandadress = Utils.findRequiredViewAsType(source, R.id.tv_timeandadress, "field 'tvTimeandadress'", TextView.class);
    // The pairing is crossed by name: field iv comes from R.id.iv_zhang, while ivIcon comes from
    // R.id.iv.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_zhang, "field 'iv'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_agreement, "field 'nestedScrollView'", NestedScrollView.class);
    target.allBottomAgree = Utils.findRequiredViewAsType(source, R.id.all_bottom_agree, "field 'allBottomAgree'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field is null, so the activity must not touch these views once
    // unbound.
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.etName = null;
    target.etNameTwo = null;
    target.etPeopleNumber = null;
    target.tvContent = null;
    target.btnSumbit = null;
    target.allContent = null;
    target.tvNumber = null;
    target.tvNumber1 = null;
    target.tvTimeandadress = null;
    target.iv = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPeopleNumber = null;
    target.tvNameTwo = null;
    target.nestedScrollView = null;
    target.allBottomAgree = null;
  }
}
