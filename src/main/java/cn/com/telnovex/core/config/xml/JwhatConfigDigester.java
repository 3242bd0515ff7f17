/*
 * Builds the configuration object tree from XML with Commons Digester rules. parseConfig opens the
 * named resource from the classpath and parses it into a MainConfigImpl. It then records the file
 * name on the result and resolves file names there. Parsing validates against a DTD registered
 * from a bundled resource, and the rules are installed on an instance's first parse.
 */
package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.MainConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public class JwhatConfigDigester extends Digester {
	/**
	 * Makes sure configure adds the rules only once per instance; adding them twice would fire
	 * each rule twice per element.
	 */
	private boolean configured = false;
	/**
	 * DTD resources used by this Digester, as pairs of public id and resource path.
	 */
	private static final String DTD[] = {
			"-//telnovex//DTD JWHAT AppConfig 1.1//EN",
			"/com/jwhat/core/config"
					+ "/xml/jwhat-config_2_0.dtd" };

	/**
	 * Tries the thread context class loader first, then the system loader. It throws IOException
	 * if neither finds the resource, so it never returns null.
	 */
	private static InputStream getResourceAsStream(String resource)
			throws IOException {
		InputStream in = null;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null)
			in = loader.getResourceAsStream(resource);
		if (in == null)
			in = ClassLoader.getSystemResourceAsStream(resource);
		if (in == null) {
			throw new IOException("Could not find resource " + resource);
		}
		return in;
	}

	public static MainConfig parseConfig(String fileName) throws IOException,
			SAXException {
		Digester digester = new JwhatConfigDigester();
		InputStream is = getResourceAsStream(fileName);
		MainConfigImpl cfg;
		try {
			// The object returned is the MainConfigImpl created for the jwhat-config root element.
			cfg = (MainConfigImpl) digester.parse(is);
		} finally {
			// Closes the stream whether or not parsing succeeds.
			is.close();
		}
		cfg.setConfigFile(fileName);
		cfg.resolveFilenames();
		return cfg;
	}

	public Object parse(InputStream is) throws IOException, SAXException {
		// The rules must be in place before the first element is read.
		configure();
		return super.parse(is);
	}

	protected void configure() {
		if (configured) {
			return;
		}
		setValidating(true);
		// DTD holds pairs of public id and path, hence the step of two; a path missing from the
		// classpath is skipped and not registered.
		for (int i = 0; i < DTD.length; i += 2) {
			URL url = this.getClass().getResource(DTD[i + 1]);
			if (url != null) {
				register(DTD[i], url.toString());
			}
		}
		// Each element gets a new object whose XML attributes are copied to matching bean
		// properties. Every element except the root is then handed to its parent through the named
		// add method.
		addObjectCreate("jwhat-config", MainConfigImpl.class);
		addSetProperties("jwhat-config");
		
		addObjectCreate("jwhat-config/datasources/datasource", DatasourceConfigImpl.class);
		addSetProperties("jwhat-config/datasources/datasource");
		addSetNext("jwhat-config/datasources/datasource", "addDatasourceConfig",
				DatasourceConfigImpl.class.getName());
		
		addObjectCreate("jwhat-config/datasources/datasource/property", PropertyConfigImpl.class);
		addSetProperties("jwhat-config/datasources/datasource/property");
		addSetNext("jwhat-config/datasources/datasource/property", "addProperty",
				PropertyConfigImpl.class.getName());
		
		addObjectCreate("jwhat-config/variables/variable", VariableConfigImpl.class);
		addSetProperties("jwhat-config/variables/variable");
		addSetNext("jwhat-config/variables/variable", "addVariableConfig",
				VariableConfigImpl.class.getName());
		
		addObjectCreate("jwhat-config/variables/variable/item", VariableItemConfigImpl.class);
		addSetProperties("jwhat-config/variables/variable/item");
		addSetNext("jwhat-config/variables/variable/item", "addItem",
				VariableItemConfigImpl.class.getName());
		
		addObjectCreate("jwhat-config/pathmap/path", PathMapping.class);
		addSetProperties("jwhat-config/pathmap/path");
		addSetNext("jwhat-config/pathmap/path", "addPathMapping",
				PathMapping.class.getName());

		configured = true;
	}
}
