/*
 * Builds the list of beans removed at build time by running thirteen Default_ComponentsProvider
 * methods in numeric order over one shared list and one shared map, and returns only the list.
 */
package io.quarkus.arc.setup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class DefaultComponentsProviderFunctionClosure implements Supplier {

    @Override
    public Object get() {
        // The beans removed at build time, loaded on demand
        List removedBeans = new ArrayList<>();
        // Every call below receives this same map instance, so any entries one call stores are
        // there for the calls after it. The map itself is dropped once get returns.
        Map types = new HashMap<>();
        Default_ComponentsProvider.addRemovedBeans1(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans2(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans3(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans4(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans5(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans6(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans7(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans8(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans9(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans10(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans11(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans12(removedBeans, types);
        Default_ComponentsProvider.addRemovedBeans13(removedBeans, types);
        return removedBeans;
    }
}
