// Stand-in for the client library's structures of the simulation tool launch service.
package com.cae0.services.strong.simproc._2016_05;

public interface SimulationToolLaunch
{
    /** How an import creates its objects: items, datasets (or web links), output item names. */
    class ImportConfigRuntimeOverrideInfo2
    {
        public String itemCreationSetting;
        public String datasetCreationSetting;
        public String autoProcessOptions;
        public String[] outputNamePatterns;
    }
}
