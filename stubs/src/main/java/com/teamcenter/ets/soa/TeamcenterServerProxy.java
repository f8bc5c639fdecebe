// Stand-in for the host's server proxy: session state (bypass, session volume) kept on the server's SESSION object.
package com.teamcenter.ets.soa;

import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.strong.ImanVolume;

public class TeamcenterServerProxy
{
    private static final TeamcenterServerProxy INSTANCE = new TeamcenterServerProxy();

    public static TeamcenterServerProxy getInstance()
    {
        return INSTANCE;
    }

    /** Turns the session's bypass on ("true") or off: the SESSION property bypassFlag. */
    public void setBypass(String bypass)
    {
        Server.getSession().setValues("bypassFlag", bypass);
    }

    /** The volume new files of the session go to: the SESSION property volume; null when none is set. */
    public ImanVolume getSessionVol() throws Exception
    {
        return (ImanVolume) Server.getSession().getPropertyObject("volume").getModelObjectValue();
    }

    public void setSessionVol(ImanVolume volume)
    {
        Server.getSession().setReferences("volume", volume);
    }
}
