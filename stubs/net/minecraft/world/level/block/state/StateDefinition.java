// Plain stand-in for Minecraft 1.20.1 (the states of one owner): written from the mod's call sites.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of the owner's property values, built once; the first one is m_61090_ (any). */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final List<S> states;

    /** Makes one state object for a value combination. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    private StateDefinition(O owner, List<Property<?>> props, Factory<O, S> factory) {
        this.owner = owner;
        // Properties here keep the order they were added in, so the property list and the state
        // list follow that order, with the first added property varying slowest; Minecraft sorts
        // properties by name, so its order can differ.
        Map<String, Property<?>> byName = new LinkedHashMap<>();
        for (Property<?> p : props) byName.put(p.m_61708_(), p);
        this.properties = Collections.unmodifiableMap(byName);

        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : props) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Object v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, (Comparable<?>) v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> all = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, c);
            all.put(c, s);
            list.add(s);
        }
        for (S s : list) s.populateNeighbours(all);
        this.states = Collections.unmodifiableList(list);
    }

    /** any: the first state */
    public S m_61090_() {
        return states.get(0);
    }

    /** getPossibleStates */
    public List<S> m_61056_() {
        return states;
    }

    /** getOwner */
    public O m_61091_() {
        return owner;
    }

    /** getProperties */
    public Collection<Property<?>> m_61092_() {
        return properties.values();
    }

    /** getProperty by name, or null */
    public Property<?> m_61081_(String name) {
        return properties.get(name);
    }

    @Override
    public String toString() {
        return "StateDefinition{" + owner + " " + properties.keySet() + "}";
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // A repeated name is the only check in this stub; Minecraft also rejects badly
                // formed names and properties with fewer than two values.
                if (properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has a property named " + p.m_61708_() + " twice");
                }
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            // Only the factory is taken here; Minecraft's create also takes a function from owner
            // to state.
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
