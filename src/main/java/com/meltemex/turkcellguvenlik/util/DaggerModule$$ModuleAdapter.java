/*
 * Registers the seven providers of DaggerModule with a Dagger 1 object graph, each under a string
 * key that is the fully qualified name of the type it supplies. getBindings adds one adapter per
 * provider. The linker then calls attach on each adapter that needs another binding,
 * getDependencies reports those bindings so the graph can check them, and get calls the matching
 * DaggerModule method with the resolved arguments. Dependencies chain by key: Requests needs
 * RestAdapter, which needs TurkcellGuvenlik, and DevicePolicyManager, ComponentName and
 * SharedPreferences each need TurkcellGuvenlik as well.
 */
package com.meltemex.turkcellguvenlik.util;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.meltemex.turkcellguvenlik.TurkcellGuvenlik;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@link @Provides} methods for {@link DaggerModule}.
 */
public final class DaggerModule$$ModuleAdapter extends ModuleAdapter<DaggerModule> {
  private static final String[] INJECTS = { "members/com.meltemex.turkcellguvenlik.MainActivity", "members/com.meltemex.turkcellguvenlik.DeviceAdminService", "members/com.meltemex.turkcellguvenlik.MainBackgroundService", "members/com.meltemex.turkcellguvenlik.GcmIntentService", "members/com.meltemex.turkcellguvenlik.TurkcellGuvenlik", "members/com.meltemex.turkcellguvenlik.ProfileEditActivity", "members/com.meltemex.turkcellguvenlik.ProfileActivity", "members/com.meltemex.turkcellguvenlik.LoginActivity", "members/com.meltemex.turkcellguvenlik.AdminAccessReceiver", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  /**
   * The arguments after INJECTS mean: no static injections, overrides false, no included modules,
   * complete true so every dependency must resolve within this module, and library false.
   */
  public DaggerModule$$ModuleAdapter() {
    super(DaggerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Each key here must match the string its adapter passes to its superclass and the strings other
   * adapters request in attach; a mismatch leaves a dependency unresolved when the graph links.
   */
  @Override public void getBindings(BindingsGroup map, DaggerModule module) {
    map.contributeProvidesBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new GetRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.meltemex.turkcellguvenlik.rest.Requests", new GetRetrofitRequestsProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.admin.DevicePolicyManager", new GetDevicePolicyManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ComponentName", new GetComponentNameProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new GetSharedPreferancesProvidesAdapter(module));
  }

  /**
   * A module method provider for {@link TurkcellGuvenlik}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<TurkcellGuvenlik>
      implements Provider<TurkcellGuvenlik> {
    private final DaggerModule module;

    public ProvideApplicationContextProvidesAdapter(DaggerModule module) {
      // The boolean after the key marks this binding as singleton, matching @Singleton on
      // provideApplicationContext, so the graph hands out one cached instance.
      super("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", true, "com.meltemex.turkcellguvenlik.util.DaggerModule", "provideApplicationContext");
      this.module = module;
      setLibrary(false);
    }

    @Override public TurkcellGuvenlik get() {
      return module.provideApplicationContext();
    }
  }

  /**
   * A module method provider for {@link Bus}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final DaggerModule module;

    public ProvideBusProvidesAdapter(DaggerModule module) {
      super("com.squareup.otto.Bus", true, "com.meltemex.turkcellguvenlik.util.DaggerModule", "provideBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * A module method provider for {@link RestAdapter}.
   */
  public static final class GetRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final DaggerModule module;
    /**
     * Stays null until attach runs, so get only works after the linker has attached this binding.
     */
    private Binding<TurkcellGuvenlik> guvenlik;

    public GetRestAdapterProvidesAdapter(DaggerModule module) {
      super("retrofit.RestAdapter", true, "com.meltemex.turkcellguvenlik.util.DaggerModule", "getRestAdapter");
      this.module = module;
      setLibrary(false);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // Lookup is by key string, so this request is answered by
      // ProvideApplicationContextProvidesAdapter, registered in getBindings under the same key.
      guvenlik = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", DaggerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph include the application binding when it validates
      // and links this one.
      getBindings.add(guvenlik);
    }

    @Override public RestAdapter get() {
      // Resolves the application instance at call time and passes it to getRestAdapter; because
      // this binding is a singleton, the result is built once and then reused.
      return module.getRestAdapter(guvenlik.get());
    }
  }

  /**
   * A module method provider for {@link Requests}.
   */
  public static final class GetRetrofitRequestsProvidesAdapter extends ProvidesBinding<Requests>
      implements Provider<Requests> {
    private final DaggerModule module;
    private Binding<RestAdapter> restAdapter;

    public GetRetrofitRequestsProvidesAdapter(DaggerModule module) {
      super("com.meltemex.turkcellguvenlik.rest.Requests", true, "com.meltemex.turkcellguvenlik.util.DaggerModule", "getRetrofitRequests");
      this.module = module;
      setLibrary(false);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // Served by GetRestAdapterProvidesAdapter, so the first request for Requests also triggers
      // the one-time build of the RestAdapter.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DaggerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public Requests get() {
      // Passes the shared RestAdapter to getRetrofitRequests; as a singleton binding, the Requests
      // instance it returns is reused afterwards.
      return module.getRetrofitRequests(restAdapter.get());
    }
  }

  /**
   * A module method provider for {@link DevicePolicyManager}.
   */
  public static final class GetDevicePolicyManagerProvidesAdapter extends ProvidesBinding<DevicePolicyManager>
      implements Provider<DevicePolicyManager> {
    private final DaggerModule module;
    private Binding<TurkcellGuvenlik> application;

    public GetDevicePolicyManagerProvidesAdapter(DaggerModule module) {
      // The singleton flag is false, matching the unscoped provider, so getDevicePolicyManager
      // runs again for every injection of this key.
      super("android.app.admin.DevicePolicyManager", false, "com.meltemex.turkcellguvenlik.util.DaggerModule", "getDevicePolicyManager");
      this.module = module;
      setLibrary(false);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      application = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", DaggerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public DevicePolicyManager get() {
      // Each call asks the application for the device policy service anew through
      // getDevicePolicyManager.
      return module.getDevicePolicyManager(application.get());
    }
  }

  /**
   * A module method provider for {@link ComponentName}.
   */
  public static final class GetComponentNameProvidesAdapter extends ProvidesBinding<ComponentName>
      implements Provider<ComponentName> {
    private final DaggerModule module;
    private Binding<TurkcellGuvenlik> application;

    public GetComponentNameProvidesAdapter(DaggerModule module) {
      // false, so every injection gets a new ComponentName for AdminAccessReceiver.
      super("android.content.ComponentName", false, "com.meltemex.turkcellguvenlik.util.DaggerModule", "getComponentName");
      this.module = module;
      setLibrary(false);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      application = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", DaggerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public ComponentName get() {
      // Returns a new ComponentName on every call, while the application instance it is built from
      // stays the shared singleton.
      return module.getComponentName(application.get());
    }
  }

  /**
   * A module method provider for {@link SharedPreferences}.
   */
  public static final class GetSharedPreferancesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final DaggerModule module;
    private Binding<TurkcellGuvenlik> application;

    public GetSharedPreferancesProvidesAdapter(DaggerModule module) {
      // Not a singleton, so getSharedPreferances runs, and reads the preferences name from
      // resources, for every injection of this key.
      super("android.content.SharedPreferences", false, "com.meltemex.turkcellguvenlik.util.DaggerModule", "getSharedPreferances");
      this.module = module;
      setLibrary(false);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      application = (Binding<TurkcellGuvenlik>) linker.requestBinding("com.meltemex.turkcellguvenlik.TurkcellGuvenlik", DaggerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public SharedPreferences get() {
      // The application binding is resolved before the module method is called, so the preferences
      // are always opened through the single application instance.
      return module.getSharedPreferances(application.get());
    }
  }
}
