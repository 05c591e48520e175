package ansh0.ehgo4.ex1k8;

import ansh0.ehgo4.ex1k8.data.kv.ShellUtils;
import apistub.ApiStubServer;
import app.util.DeviceUtils;
import com.tv.base.data.DomainMan;
import devshell.DeviceShell;
import netclient.RetrofitClient;
import sftpstub.SftpStubServer;

/**
 * Starts the stand-ins for the product's servers on loopback and points the app's settings at
 * them: the HTTP API (RetrofitClient.baseUrl, the fixed address, the network probes) and the
 * SFTP log server; the box's root shell (ShellUtils.exec) is the DeviceShell stand-in. Call
 * before the Application starts (a @BeforeClass does).
 */
public final class TestServers {
    public static ApiStubServer api;
    public static SftpStubServer sftp;

    public static synchronized void start() {
        ShellUtils.exec = DeviceShell.INSTANCE::exec;
        if (api == null) api = new ApiStubServer(0).start();
        if (sftp == null) sftp = new SftpStubServer(new java.io.File(System.getProperty("java.io.tmpdir"), "sftp-stub-" + System.nanoTime())).start();
        String here = "127.0.0.1:" + api.getPort();
        RetrofitClient.INSTANCE.setBaseUrl(api.getBaseUrl());
        DomainMan.setFixedIp(here);
        // An Application made before this probed its domains with the code's fixed IP: probe again.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app != null) DomainMan.INSTANCE.updateCurDomain(app, null);
        String[] probes = DeviceUtils.INSTANCE.getProbeHosts();
        for (int i = 0; i < probes.length; i++) probes[i] = here;
        sftp.point();
    }
}
