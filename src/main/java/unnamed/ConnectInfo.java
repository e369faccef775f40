/*
 * Username and password pair, used as dialog defaults and results.
 */
package unnamed;

class ConnectInfo {

    public String username;
    public String password;

    public ConnectInfo (String anUsername, String aPassword) {
        username = anUsername;
        password = aPassword;
    }
}
