/*
 * Dagger binding that creates the request-sending service and fills its queue and Requests fields.
 * attach resolves both bindings by key through the linker. getDependencies declares them as
 * members-injection dependencies, and injectMembers copies their current values onto the service.
 * The service itself calls inject on its object graph from onCreate, which goes through
 * injectMembers.
 */
package com.meltemex.turkcellguvenlik;

import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RequestSendTaskService$$InjectAdapter extends Binding<RequestSendTaskService>
        implements Provider<RequestSendTaskService>, MembersInjector<RequestSendTaskService> {
    private Binding<RequestSendTaskQueue> queue;
    private Binding<Requests> retrofitRequests;

    public RequestSendTaskService$$InjectAdapter() {
        // false marks the binding as not a singleton, so each get call constructs a new service
        // object.
        super("com.meltemex.turkcellguvenlik.RequestSendTaskService", "members/com.meltemex.turkcellguvenlik.RequestSendTaskService",
                false, RequestSendTaskService.class);
    }

    @Override
    public void attach(Linker linker) {
        queue = (Binding<RequestSendTaskQueue>) linker.requestBinding("com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue", RequestSendTaskService.class,
                getClass().getClassLoader());
        retrofitRequests = (Binding<Requests>) linker.requestBinding("com.meltemex.turkcellguvenlik.rest.Requests", RequestSendTaskService.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(queue);
        injectMembersBindings.add(retrofitRequests);
    }

    @Override
    public RequestSendTaskService get() {
        RequestSendTaskService result = new RequestSendTaskService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RequestSendTaskService object) {
        // This needs attach to have run first, because both binding fields are null until then.
        object.queue = queue.get();
        object.retrofitRequests = retrofitRequests.get();
    }
}
