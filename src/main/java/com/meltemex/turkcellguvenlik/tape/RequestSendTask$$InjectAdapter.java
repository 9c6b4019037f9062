/*
 * Dagger binding that fills the retrofitRequest field of RequestSendTask. attach asks the linker
 * for the Requests binding, getDependencies reports it as a members-injection dependency, and
 * injectMembers assigns the instance it yields, so attach must run before injectMembers. The null
 * provide key and false singleton flag mean this binding only injects members and never constructs
 * RequestSendTask itself.
 */
package com.meltemex.turkcellguvenlik.tape;

import com.meltemex.turkcellguvenlik.rest.Requests;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RequestSendTask$$InjectAdapter extends Binding<RequestSendTask> implements MembersInjector<RequestSendTask> {
  private Binding<Requests> retrofitRequest;

  public RequestSendTask$$InjectAdapter() {
    super(null, "members/com.meltemex.turkcellguvenlik.tape.RequestSendTask", false, RequestSendTask.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    retrofitRequest = (Binding<Requests>) linker.requestBinding("com.meltemex.turkcellguvenlik.rest.Requests", RequestSendTask.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(retrofitRequest);
  }

  @Override public void injectMembers(RequestSendTask object) {
    object.retrofitRequest = retrofitRequest.get();
  }

}
