/*
 * Starts the program once per test class, as main does (pages, then data sets), and gives each
 * test a new, empty application.
 */
package fme;

import org.junit.Before;
import org.junit.BeforeClass;

public abstract class Base {
    @BeforeClass
    public static void iniciar() throws Exception {
        if (fmeApp.Paginas.paginas.isEmpty()) fmeApp.iniciar();
    }
    @Before
    public void novo() {
        CBData.novo();
    }
}
