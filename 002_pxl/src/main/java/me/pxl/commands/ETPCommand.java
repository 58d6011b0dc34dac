/*
 * Handles /etp. With no arguments it moves the player's active effects onto one potion item; with
 * "reload" it rereads the config. Under potion-only protection, only effects whose stored record
 * has not expired are moved, and checking an effect uses up its record.
 */
package me.pxl.commands;

import java.util.ArrayList;
import java.util.List;

import me.pxl.EffectsToPotion;
import me.pxl.Messages;
import me.pxl.Settings;
import me.pxl.Utils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class ETPCommand implements CommandExecutor{

	public static EffectsToPotion main = null;
	
	public ETPCommand(EffectsToPotion etp) {
		main = etp;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {
		
		
		// /etp
		
		if (args.length == 0) {
			
			if (sender instanceof Player) {
				
				Player p = (Player) sender;
				if (!p.hasPermission("etp.use")) {
					// Swapping & for § turns config colour codes into Minecraft formatting codes.
					p.sendMessage(Messages.prefix.replace("&", "§") + Messages.noPermission.replace("&", "§"));
					return true;
				}
				
				if (p.getActivePotionEffects().size() == 0) {
					return true;
				}
				
				ItemStack potion = new ItemStack(Material.POTION, 1);
				ItemMeta im = potion.getItemMeta();
				
				if (Settings.useDisplayName) {
					im.setDisplayName(Settings.displayName.replace("&", "§"));
				}
				
				if (Settings.useItemLore) {
					List<String> lore = new ArrayList<>();
					for (String line: Settings.itemLore) {
						lore.add(line.replace("&", "§"));
					}
					im.setLore(lore);
				}
				
				PotionMeta pm = (PotionMeta)im;
				
				for (PotionEffect effect: p.getActivePotionEffects()) {
					// The forbidden check runs first, so a forbidden effect keeps its stored
					// record instead of using it up.
					if (Settings.useForbiddenEffects && Settings.forbiddenEffects.contains(effect.getType().getName())) continue;
					if (Settings.usePotionOnlyProtection && !Utils.useValidEffect(p, effect)) continue;
					
					// The true flag overwrites an effect of the same type already on the meta.
					pm.addCustomEffect(effect, true);
					p.removePotionEffect(effect.getType());
				}

				// Reached when every effect was skipped; nothing was removed from the player then.
				if (pm.getCustomEffects().size() == 0) {
					return true;
				}
				potion.setItemMeta(pm);
				
				// firstEmpty returns -1 for a full inventory, so the potion is dropped at the
				// player's feet.
				if (p.getInventory().firstEmpty() == -1) {
					p.getWorld().dropItemNaturally(p.getLocation(), potion);
				}
				p.getInventory().addItem(potion);
			}
		}
		else if (args.length == 1) {
			
			// /etp reload
			
			if (args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("etp.reload")) {
					// reloadConfig rereads the file, then Settings and Messages are refilled from
					// it.
					main.reloadConfig();
					main.loadConfig();
					main.loadMessages();
					sender.sendMessage(Messages.prefix.replace("&", "§") + Messages.reload.replace("&", "§"));
					return true;
				} else {
					sender.sendMessage(Messages.prefix.replace("&", "§") + Messages.noPermission.replace("&", "§"));
				}
			}
			
		}
		
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}
