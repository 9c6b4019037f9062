/*
 * Dagger binding that builds a ProfileEditActivity and fills its two injected fields. attach must
 * run first: it resolves the application binding and the Requests binding by key through the
 * linker. getDependencies reports both as members-injection dependencies, and get or injectMembers
 * then copies each binding's current value onto the activity.
 */
package com.meltemex.turkcellguvenlik;

import com.meltemex.turkcellguvenlik.rest.Requests;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileEditActivity$$InjectAdapter extends Binding<ProfileEditActivity>
        implements Provider<ProfileEditActivity>, MembersInjector<ProfileEditActivity> {
    private Binding<TurkcellGuvenlik> guvenlik;
    private Binding<Requests> retrofitRequest;

    public ProfileEditActivity$$InjectAdapter() {
        // The first key is the provider key and the second is the members key. false marks the
        // binding as not a singleton, so each get call returns a new activity object.
        super("com.meltemex.turkcellguvenlik.ProfileEditActivity", "members/com.meltemex.turkcellguvenlik.ProfileEditActivity", false,
                ProfileEditActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        guvenlik = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", ProfileEditActivity.class,
                getClass().getClassLoader());
        retrofitRequest = (Binding<Requests>) linker.requestBinding("com.meltemex.turkcellguvenlik.rest.Requests", ProfileEditActivity.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(guvenlik);
        injectMembersBindings.add(retrofitRequest);
    }

    @Override
    public ProfileEditActivity get() {
        ProfileEditActivity result = new ProfileEditActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfileEditActivity object) {
        // This needs attach to have run, because both binding fields stay null until then.
        object.guvenlik = guvenlik.get();
        object.retrofitRequest = retrofitRequest.get();
    }
}
