// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.SequenceNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

// Values under dotted paths, kept as nested sections; a Location is saved as !location [world, x, y, z].
public class FileConfiguration {
	static final Tag LOCATION = new Tag("!location");
	Map<String, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		// Setting null stores a null under the key, whereas Bukkit's set removes the key; get
		// returns null either way.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {
			{
				// A Location is written as a !location sequence here, whereas Bukkit saves it as a
				// map of its fields with a "==" class key.
				representers.put(Location.class, data -> {
					Location l = (Location) data;
					return representSequence(LOCATION, List.of(l.getWorld().getName(), l.getX(), l.getY(), l.getZ()),
							DumperOptions.FlowStyle.FLOW);
				});
			}
		};
		try (Writer out = new FileWriter(file)) {
			new Yaml(representer, options).dump(root, out);
		}
	}

	public void load(File file) throws IOException {
		Constructor constructor = new Constructor(new LoaderOptions()) {
			{
				yamlConstructors.put(LOCATION, new AbstractConstruct() {
					@Override
					public Object construct(Node node) {
						List<?> v = constructSequence((SequenceNode) node);
						return new Location(Bukkit.getServer().getWorld((String) v.get(0)), ((Number) v.get(1)).doubleValue(),
								((Number) v.get(2)).doubleValue(), ((Number) v.get(3)).doubleValue());
					}
				});
			}
		};
		try (Reader in = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml(constructor).load(in);
			root = loaded == null ? new LinkedHashMap<>() : loaded;
		}
	}
}
