/*
 * ButterKnife view binder for the profile edit screen. inject looks up fourteen views by id
 * through the finder and casts each one onto the matching field of the activity. reset sets the
 * same fourteen fields to null, so the activity no longer holds references to its views.
 */
package com.meltemex.turkcellguvenlik;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.FontEditText;

public class ProfileEditActivity$$ViewInjector {
  /**
   * ProfileEditActivity passes itself as source through ButterKnife.inject after setContentView.
   * The inflated layout must contain every id used here, because findRequiredView throws when a
   * required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ProfileEditActivity target, Object source) {
    View view;
    // The quoted string names the field in the error message that findRequiredView raises if the
    // id is not found.
    view = finder.findRequiredView(source, R.id.nameTv, "field 'mNameTv'");
    // Each cast is checked only at run time, so a view of another type under this id throws
    // ClassCastException here.
    target.mNameTv = (FontEditText) view;
    view = finder.findRequiredView(source, R.id.nationalIdTv, "field 'mNationalIdTv'");
    target.mNationalIdTv = (FontEditText) view;
    view = finder.findRequiredView(source, R.id.bloodTypeSpn, "field 'mBloodTypeSpn'");
    target.mBloodTypeSpn = (Spinner) view;
    view = finder.findRequiredView(source, R.id.otherDiseaseCb, "field 'mOtherDiseaseCb'");
    target.mOtherDiseaseCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.otherDiseaseEt, "field 'mOtherDiseaseEt'");
    target.mOtherDiseaseEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.contactNameTv, "field 'mContactNameTv'");
    target.mContactNameTv = (FontEditText) view;
    view = finder.findRequiredView(source, R.id.contactMsisdnTv, "field 'mContactMsisdnTv'");
    target.mContactMsisdnTv = (FontEditText) view;
    view = finder.findRequiredView(source, R.id.contactRelationTv, "field 'mContactRelationTv'");
    target.mContactRelationTv = (FontEditText) view;
    // The toolbar is bound here before onCreate passes it to setSupportActionBar. The binding
    // order does not matter to any field, because every lookup is independent.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.asthmaCb, "field 'mAsthmaCb'");
    target.mAsthmaCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.heartCb, "field 'mHeartCb'");
    target.mHeartCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.diabetesCb, "field 'mDiabetesCb'");
    target.mDiabetesCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.hypertensionCb, "field 'mHypertensionCb'");
    target.mHypertensionCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
  }

  /**
   * Only the references on target are cleared. Listeners set on the views, such as the one on the
   * other-disease check box, are left in place.
   */
  public static void reset(ProfileEditActivity target) {
    target.mNameTv = null;
    target.mNationalIdTv = null;
    target.mBloodTypeSpn = null;
    target.mOtherDiseaseCb = null;
    target.mOtherDiseaseEt = null;
    target.mContactNameTv = null;
    target.mContactMsisdnTv = null;
    target.mContactRelationTv = null;
    target.mToolbar = null;
    target.mAsthmaCb = null;
    target.mHeartCb = null;
    target.mDiabetesCb = null;
    target.mHypertensionCb = null;
    target.mScrollView = null;
  }
}
