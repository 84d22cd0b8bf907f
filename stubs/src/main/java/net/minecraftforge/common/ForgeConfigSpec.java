// Stand-in for Forge (not served here): config spec builder and values, filled from a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // Sets every value from the file's entry at its path when present and valid, else its default.
    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> v : values) v.load(file == null ? null : file.get(v.path));
    }

    // Every value at its default, with its comment: what Forge writes when the file is absent.
    public CommentedConfig defaults() {
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            config.set(v.path, v.defaultValue);
            config.setComment(v.path, v.comment);
        }
        return config;
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { section.add(name); return this; }

        public Builder pop() { section.remove(section.size() - 1); return this; }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), defaultValue)); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(section);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        String comment;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = value = defaultValue;
        }

        /**
         * Before load runs, this gives the default, unlike Forge, which throws an
         * IllegalStateException while the config is not yet loaded.
         */
        public T get() { return value; }

        public void set(T value) { this.value = value; }

        @SuppressWarnings("unchecked")
        void load(Object raw) { value = defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        /**
         * An out-of-range number falls back to the default here, whereas Forge clamps it to the
         * nearest bound: with range 1..10, a file value of 50 loads as 10 in Forge but as the
         * default here.
         */
        @Override
        void load(Object raw) { set(raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : defaultValue); }
    }
}
