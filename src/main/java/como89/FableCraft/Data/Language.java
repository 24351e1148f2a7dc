/*
 * Looks up user-facing text by numeric index in one of two fixed tables, English or French, chosen
 * by the language name given at construction. Callers pass the index, as FableCraft.lang.getMsg(7)
 * does for a permission refusal, and prefix a chat color themselves.
 */
package como89.FableCraft.Data;

public class Language {

	/**
	 * Compared case-insensitively on every call, so French, french and FRENCH all select the
	 * French table; it must not be null, since getMsg calls equalsIgnoreCase on it.
	 */
	private String lang;
	/**
	 * Both tables are positional and parallel, 20 entries each: an index must mean the same
	 * message in both, so a new message goes at the same position in each.
	 */
	private static String[] msgEnglish = {"You open a chest to someone else, you earn one point of wickedness.", //0
		"You destroyed a chest that does not belong to you, you earn a point of wickedness.",//1
		"This Doublechest belongs to you now!",//2
		"This chest belongs to you now!",//3
		"This chest already has an owner.",//4
		"This chest is a community chest. You can't had it to your own chest.",//5
		"An error has occurred on the plugin, please look at your logs, thank you!",//6
		"You do not have permission to do this command.",//7
		"Now select the chest you want it to be to you.",//8
		"You can add or remove community chest.",//9
		"You just put a chest next to another, so that it does not belong to you. You will earn one point of wickedness.",//10
		"You kill a good player, you earn one point of wickedness.",//11
		"You kill a bad player, you earn one point of goodness.",//12
		"You kill a neutral or same rank player, you earn one point of wickedness.",//13
		"You kill someone, you earn one point of wickedness.",//14
		"You have received from the server one point of goodness.",//15
		"You have received from the server one point wickedness.",//16
		"Refused players command",//17
		"You just won one point of goodness killing <SansSeuil> monster.",//18
		"You just won <nbSeuil> point (s) of goodness killing <AvecSeuil> monster."}; //19

	private static String[] msgFrench = {"Vous ouvrez un coffre à quelqu'un d'autre, vous gagnez un point de méchanceté.",//0
		"Vous avez détruit un coffre qui ne vous appartient pas, vous gagnez un point de méchanceté.",//1
		"Ce double coffre vous appartient maintenant!",//2
		"Ce coffre est à vous maintenant!",//3
		"Ce coffre a déjà un propriétaire.",//4
		"Ce coffre est un coffre de la communauté. Vous ne pouvez pas l'avoir pour vos propres coffres.",//5
		"Une erreur s'est produite sur le plugin, s'il vous plaît regarder vos logs, je vous remercie!",//6
		"Vous n'avez pas la permission de faire cette commande.",//7
		"Maintenant, sélectionnez le coffre, que vous voulez qu'il soit à vous.",//8
		"Vous pouvez ajouter ou supprimer un coffre communautaire.",//9
		"Vous venez de mettre un coffre à côté de l'autre, de sorte qu'il ne vous appartient pas. Vous gagnez un point de méchanceté.",//10
		"Vous tuez un bon joueur, vous gagnez un point de méchanceté.",//11
		"Vous tuez un mauvais joueur, vous gagnez un point de bonté.",//12
		"Vous tuez un joueur de rang neutre ou de même rangs, vous gagnez un point de méchanceté.",//13
		"Vous tuez quelqu'un, vous gagnez un point de méchanceté.",//14
		"Vous avez reçu à partir du serveur un point de bonté.",//15
		"Vous avez reçu à partir du serveur un point de méchanceté.",//16
		"Commande joueurs refusé",//17
		"Vous venez de gagner un point de bonté en tuant <SansSeuil> monstre(s).", //18
		"Vous venez de gagner <nbSeuil> point(s) pour avoir tuer <AvecSeuil> monstre(s)."};	//19

	public Language(String lang) {
		this.lang = lang;
	}

	/**
	 * Indices run 0 to 19; any other value throws ArrayIndexOutOfBoundsException. Entries 18 and
	 * 19 come back with their angle-bracket tokens untouched, since no substitution happens here.
	 */
	public String getMsg(int index){
		if(lang.equalsIgnoreCase("French")){
			return msgFrench[index];
		}
		else if(lang.equalsIgnoreCase("English")){
			return msgEnglish[index];
		}
		// Any language name other than French or English, for example German, yields an empty
		// string for every index, so players see only the color prefix.
		return "";
	}
}
