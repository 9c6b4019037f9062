/*
 * Binds the views of the inflated profile layout to ProfileActivity fields and wires its one click
 * handler. inject looks up each view by resource id in source, casts it to the field's type and
 * stores it; findRequiredView fails when an id is absent, and the quoted text names the field for
 * that error. reset nulls the same eleven fields so the views can be released, but it leaves the
 * click listener on the view.
 */
package com.meltemex.turkcellguvenlik;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.FontTextView;

 public class ProfileActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.meltemex.turkcellguvenlik.ProfileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
    // Each cast throws ClassCastException if the layout puts a different view type under this id.
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.nameTv, "field \'mNameTv\'");
    target.mNameTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.nationalIdTv, "field \'mNationalIdTv\'");
    target.mNationalIdTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.bloodTypeTv, "field \'mBloodTypeTv\'");
    target.mBloodTypeTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.diseasesLl, "field \'mDiseasesLl\'");
    target.mDiseasesLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contactNameTv, "field \'mContactNameTv\'");
    target.mContactNameTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.contactMsisdnTv, "field \'mContactMsisdnTv\'");
    target.mContactMsisdnTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.contactRelationTv, "field \'mContactRelationTv\'");
    target.mContactRelationTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.hasDiseaseTv, "field \'mHasDiseaseTv\'");
    target.mHasDiseaseTv = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.titleTv, "field \'mTitleTv\'");
    target.mTitleTv = (FontTextView) view;
    // One view both fills mLlProfile and receives the click listener, which is why the error text
    // names the field and the edit method together.
    view = finder.findRequiredView(source, R.id.ll_profile, "field \'mLlProfile\' and method \'edit\'");
    target.mLlProfile = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.edit();
        }
      });
  }

  public static void reset(com.meltemex.turkcellguvenlik.ProfileActivity target) {
    target.mToolbar = null;
    target.mNameTv = null;
    target.mNationalIdTv = null;
    target.mBloodTypeTv = null;
    target.mDiseasesLl = null;
    target.mContactNameTv = null;
    target.mContactMsisdnTv = null;
    target.mContactRelationTv = null;
    target.mHasDiseaseTv = null;
    target.mTitleTv = null;
    target.mLlProfile = null;
  }
}
