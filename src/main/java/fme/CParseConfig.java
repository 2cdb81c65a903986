/*
 * Settings of the call for applications, read from the resource config.txt ("key=value" lines)
 * into hconfig.
 */
package fme;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

class CParseConfig {
    static HashMap hconfig = new HashMap();

    static {
        Properties p = new Properties();
        try {
            p.load(new InputStreamReader(CParseConfig.class.getResourceAsStream("config.txt"), "UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException("config.txt: " + e);
        }
        hconfig.putAll(p);
    }
}
