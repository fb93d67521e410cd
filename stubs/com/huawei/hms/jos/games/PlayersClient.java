// Stand-in for the HMS players client: the current player is the last account that signed in.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {

    public Task<Player> getCurrentPlayer() {
        if (AccountAuthManager.signedInAccount == null) {
            return new Task<>(null, new ApiException(new Status(1)));
        }
        return new Task<>(new Player(AccountAuthManager.signedInAccount.getOpenId()), null);
    }
}
