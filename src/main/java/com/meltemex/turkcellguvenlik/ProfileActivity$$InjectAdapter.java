/*
 * Dagger binding that creates and fills a ProfileActivity. attach looks up four bindings from the
 * linker by their keys, getDependencies reports them all as members-injection dependencies so the
 * graph can link and check them, and injectMembers copies each binding's current value into the
 * matching activity field. get builds a new activity and runs the same injection. attach must run
 * before get or injectMembers, since until then the four binding fields are null.
 */
package com.meltemex.turkcellguvenlik;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.meltemex.turkcellguvenlik.rest.Requests;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that supports both {@code Linker} deferred
 * dependencies and injection of members.
 */
public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity>
    implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  private Binding<TurkcellGuvenlik> guvenlik;
  private Binding<Requests> retrofitRequests;
  private Binding<DevicePolicyManager> mDPM;
  private Binding<ComponentName> mAdminAccessReceiver;

  public ProfileActivity$$InjectAdapter() {
    // Registers the provide key and the members key, marks the binding as not a singleton with
    // false, and names the class whose members are injected.
    super("com.meltemex.turkcellguvenlik.ProfileActivity", "members/com.meltemex.turkcellguvenlik.ProfileActivity", false, ProfileActivity.class);
  }

  @Override public void attach(Linker linker) {
    // Each request names ProfileActivity as the type that needs the key, and loads the key's type
    // with this adapter's own class loader.
    guvenlik = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", ProfileActivity.class, getClass().getClassLoader());
    retrofitRequests = (Binding<Requests>) linker.requestBinding("com.meltemex.turkcellguvenlik.rest.Requests", ProfileActivity.class, getClass().getClassLoader());
    mDPM = (Binding<DevicePolicyManager>) linker.requestBinding("android.app.admin.DevicePolicyManager", ProfileActivity.class, getClass().getClassLoader());
    mAdminAccessReceiver = (Binding<ComponentName>) linker.requestBinding("android.content.ComponentName", ProfileActivity.class, getClass().getClassLoader());
  }

  /**
   * Only members-injection dependencies are added and getBindings is left untouched, because the
   * activity is built with a no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(guvenlik);
    injectMembersBindings.add(retrofitRequests);
    injectMembersBindings.add(mDPM);
    injectMembersBindings.add(mAdminAccessReceiver);
  }

  @Override public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileActivity object) {
    object.guvenlik = guvenlik.get();
    object.retrofitRequests = retrofitRequests.get();
    object.mDPM = mDPM.get();
    object.mAdminAccessReceiver = mAdminAccessReceiver.get();
  }

}
