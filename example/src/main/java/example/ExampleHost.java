// Example host: plays the dispatcher host's part, creating a part's TaskPrep or DatabaseOperation on the in-memory server.
package example;

import com.teamcenter.ets.extract.DefaultTaskPrep;
import com.teamcenter.ets.load.DefaultDatabaseOperation;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.tstk.util.log.TaskLogger;

import java.io.File;

public class ExampleHost
{
    public static void main(String[] args) throws Exception
    {
        // Exactly five arguments are required, the first being prepare or load; anything else
        // prints usage and exits with status 2.
        if (args.length != 5 || !(args[0].equals("prepare") || args[0].equals("load")))
        {
            System.err.println("usage: prepare|load <part package> <data file> <request uid> <staging or result folder>");
            System.exit(2);
        }
        String partPackage = args[1];
        // Every change the part makes lands in this data file, which the finally block saves.
        Server.open(new File(args[2]));
        TaskLogger logger = new TaskLogger(partPackage);
        // The folder is made absolute and created, so the part is always given an existing folder:
        // staging for prepare, result for load.
        File folder = new File(args[4]).getAbsoluteFile();
        folder.mkdirs();
        try
        {
            if (args[0].equals("prepare"))
            {
                // The part's TaskPrep is found by name in the given package and built with its
                // no-argument constructor; the cast fails unless it extends DefaultTaskPrep.
                DefaultTaskPrep taskPrep = (DefaultTaskPrep) Class.forName(partPackage + ".TaskPrep").getDeclaredConstructor().newInstance();
                taskPrep.request = SoaHelper.getModelObject(args[3]);
                taskPrep.stagingLoc = folder.getPath();
                taskPrep.m_zTaskLogger = logger;
                taskPrep.dsHlpr = new DataSetHelper(logger);
                // Prints the returned task through its toString.
                System.out.println(taskPrep.prepareTask());
            }
            else
            {
                DefaultDatabaseOperation operation = (DefaultDatabaseOperation) Class.forName(partPackage + ".DatabaseOperation").getDeclaredConstructor().newInstance();
                operation.request = SoaHelper.getModelObject(args[3]);
                operation.m_scResultDir = folder.getPath();
                operation.m_zTaskLogger = logger;
                // query runs before load, the order the tests also keep.
                operation.query();
                operation.load();
            }
        }
        finally
        {
            // the server keeps each change as it is made, whether or not the job fails
            Server.save();
        }
    }
}
