// Stand-in for the config center's parser of one config: from the map the config server hands to the data.
package com.example.configcenter;

import java.util.Map;

public interface DataParser<T> {
    T parse(Map<String, String> data);
}
