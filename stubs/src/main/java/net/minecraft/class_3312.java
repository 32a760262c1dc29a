// Stand-in for Minecraft 1.21.1 net.minecraft.util.UserCache (intermediary class_3312): the profiles of players that
// have joined this server.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private final Map<UUID, GameProfile> byUuid = new HashMap<>();

    /** add(profile) */
    public void method_14508(GameProfile profile) {
        byUuid.put(profile.getId(), profile);
    }

    /** getByUuid */
    public Optional<GameProfile> method_14512(UUID uuid) {
        return Optional.ofNullable(byUuid.get(uuid));
    }
}
