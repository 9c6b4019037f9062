/*
 * Dagger adapter that creates LoginActivity instances and fills their injected field. attach must
 * run first, because it resolves the Requests binding through the linker. getDependencies then
 * reports that binding as a members-injection dependency. get builds an instance and passes it to
 * injectMembers, which sets retrofitRequests from the binding.
 */
package com.meltemex.turkcellguvenlik;

import com.meltemex.turkcellguvenlik.rest.Requests;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity>
        implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
    private Binding<Requests> retrofitRequests;

    public LoginActivity$$InjectAdapter() {
        super("com.meltemex.turkcellguvenlik.LoginActivity", "members/com.meltemex.turkcellguvenlik.LoginActivity", false, LoginActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        retrofitRequests = (Binding<Requests>) linker.requestBinding("com.meltemex.turkcellguvenlik.rest.Requests", LoginActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(retrofitRequests);
    }

    @Override
    public LoginActivity get() {
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginActivity object) {
        // Reads the binding stored by attach, so this field is null, and this line fails, if
        // attach has not run yet.
        object.retrofitRequests = retrofitRequests.get();
    }

}
