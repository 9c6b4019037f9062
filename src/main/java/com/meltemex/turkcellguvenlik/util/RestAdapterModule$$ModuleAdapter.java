/*
 * Adapts RestAdapterModule to the Dagger 1 graph by contributing three provider bindings, each
 * keyed by a type name and each calling one module method. getBindings puts one adapter per key
 * into the BindingsGroup. The Requests binding depends on the RestAdapter binding: it asks the
 * Linker for it in attach, reports it in getDependencies, and in get passes the adapter it yields
 * into the module method. The RestAdapter and task-queue bindings have no dependencies and call
 * the module directly.
 */
package com.meltemex.turkcellguvenlik.util;

import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class RestAdapterModule$$ModuleAdapter extends ModuleAdapter<RestAdapterModule> {
  /**
   * The "members/" keys name the two classes whose fields may be injected from this graph,
   * matching the module's injects list.
   */
  private static final String[] INJECTS = new String[] { "members/com.meltemex.turkcellguvenlik.RequestSendTaskService", "members/com.meltemex.turkcellguvenlik.tape.RequestSendTask", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public RestAdapterModule$$ModuleAdapter() {
    // In Dagger 1's argument order this passes overrides false, complete true and library false.
    super(RestAdapterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, RestAdapterModule module) {
    // These keys must equal the keys other bindings request, such as the "retrofit.RestAdapter"
    // lookup in GetRetrofitRequestsProvidesAdapter.attach; a mismatch leaves that dependency
    // unresolved at link time.
    map.contributeProvidesBinding("retrofit.RestAdapter", new GetRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.meltemex.turkcellguvenlik.rest.Requests", new GetRetrofitRequestsProvidesAdapter(module));
    map.contributeProvidesBinding("com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue", new ProvideTaskQueueProvidesAdapter(module));
  }

  /**
   * A {@code Binding<RequestSendTaskQueue>} which implements
   * {@link javax.inject.Provider}, so the {@code Binding} itself can be used to inject
   * {@code Provider<RequestSendTaskQueue>} if necessary.
   */
  public static final class ProvideTaskQueueProvidesAdapter extends ProvidesBinding<RequestSendTaskQueue> implements Provider<RequestSendTaskQueue> {
    private final RestAdapterModule module;

    public ProvideTaskQueueProvidesAdapter(RestAdapterModule module) {
      // The true flag marks the binding singleton, matching @Singleton on provideTaskQueue, so the
      // linker caches the first result.
      super("com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue", true, "com.meltemex.turkcellguvenlik.util.RestAdapterModule", "provideTaskQueue");
      this.module = module;
      setLibrary(false);
    }

    @Override public RequestSendTaskQueue get() {
      return module.provideTaskQueue();
    }
  }

  /**
   * A {@code Binding<Requests>} which implements
   * {@link javax.inject.Provider}, so the {@code Binding} itself can be used to inject
   * {@code Provider<Requests>} if necessary.
   */
  public static final class GetRetrofitRequestsProvidesAdapter extends ProvidesBinding<Requests> implements Provider<Requests> {
    private final RestAdapterModule module;
    /**
     * Null until attach runs, so the linker must call attach before get.
     */
    private Binding<RestAdapter> restAdapter;

    public GetRetrofitRequestsProvidesAdapter(RestAdapterModule module) {
      super("com.meltemex.turkcellguvenlik.rest.Requests", true, "com.meltemex.turkcellguvenlik.util.RestAdapterModule", "getRetrofitRequests");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // RestAdapterModule.class is passed as the requiring class, which the linker reports if the
      // key cannot be resolved.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", RestAdapterModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the RestAdapter binding here lets the graph validate and link it before this
      // binding is used.
      getBindings.add(restAdapter);
    }

    @Override public Requests get() {
      // The RestAdapter comes from its own singleton binding, so every Requests instance built
      // here shares one adapter.
      return module.getRetrofitRequests(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<RestAdapter>} which implements
   * {@link javax.inject.Provider}, so the {@code Binding} itself can be used to inject
   * {@code Provider<RestAdapter>} if necessary.
   */
  public static final class GetRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final RestAdapterModule module;

    public GetRestAdapterProvidesAdapter(RestAdapterModule module) {
      super("retrofit.RestAdapter", true, "com.meltemex.turkcellguvenlik.util.RestAdapterModule", "getRestAdapter");
      this.module = module;
      setLibrary(false);
    }

    @Override public RestAdapter get() {
      return module.getRestAdapter();
    }
  }
}
