/*
 * Static accessors for the three remote data sources, each returning whatever that source's
 * getInstance yields, so callers reach all data sources through one class instead of naming each
 * singleton accessor.
 */
package ae.gov.jalbenex.vrlauncher.network;

import ae.gov.jalbenex.vrlauncher.network.remoteConnections.AccountRemoteDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteConnections.SystemRemoteDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteConnections.UserRemoteDataSource;

public class InjectionProvider {
    public static SystemRemoteDataSource provideSystemRemoteDataSource(){
        return SystemRemoteDataSource.getInstance();
    }

    public static AccountRemoteDataSource provideAccountRemoteDataSource() { return AccountRemoteDataSource.getInstance(); }

    public static UserRemoteDataSource provideUserRemoteDataSource() { return UserRemoteDataSource.getInstance();}
}
