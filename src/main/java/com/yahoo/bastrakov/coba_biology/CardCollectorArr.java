package com.yahoo.bastrakov.coba_biology;

import java.util.Random;

/**
 * Holds every card and picks one right card plus distinct wrong cards from the same area as the
 * right card.
 */
public class CardCollectorArr {
	
	public CardItem[] currentCard;
	private Random random = new Random(); 	
	private int tempRndIndex = -1;			// current random Qa words index
	public int rightAnswerIndex = -1;
	private int rightAnswerIndexInArray = -1;
	
	private CardItem[] card;
	
	/**
	 * All four arrays are read by the same index, so image, info and area must be at least as long
	 * as name.
	 */
	public CardCollectorArr(String []name, String []image, String []info, String[] area) {
		
		 //todo проверка на неравные массивы и ошибки
		card = new CardItem[name.length];
		for (int i=0; i<name.length; i++) 
		{
			card[i] = new CardItem();
			card[i].Area = area[i];
			card[i].Name = name[i];
			card[i].Info = info[i];
			card[i].Pic = image[i];
			card[i].InitIndex = i;
		}
	}
	
	public void GenerateNextQaWords(int howManyAnswers, String[] areas) {
		
		if (areas == null || areas.length == 0)
		{
			rightAnswerIndexInArray = random.nextInt(card.length);
		}
		else
		{
			rightAnswerIndexInArray = -1;
			// Keeps drawing random cards until one's area equals a listed area; this never ends if
			// no card has any of the listed areas.
			do {
				int tempIndex = random.nextInt(card.length);
				for (int i=0; i<areas.length; i++) 
				{
					if (card[tempIndex].Area.equals(areas[i]))
					{
						rightAnswerIndexInArray = tempIndex;
						break;
					}
				}
			} while (rightAnswerIndexInArray == -1);
		}
		CollectWrongCards(howManyAnswers, card[rightAnswerIndexInArray].Area);
	}
	
	public void FindSomeQaWords(int index) {
		// The modulo wraps a non-negative index into range, e.g. index 12 with 10 cards picks card
		// 2.
		rightAnswerIndexInArray = index % card.length;
		CollectWrongCards(1, card[rightAnswerIndexInArray].Area);
	}

	
	private void CollectWrongCards(int howManyAnswers, String area) {
		
		currentCard = new CardItem[howManyAnswers];
		// With one answer, rightAnswerIndex is left unchanged.
		if (howManyAnswers == 1)
		{
			currentCard[0] = card[rightAnswerIndexInArray];
		}
		else	
		{
			// set right answer
			rightAnswerIndex = random.nextInt(howManyAnswers); 
			currentCard[rightAnswerIndex] = card[rightAnswerIndexInArray];
			
			// Every other slot gets a distinct wrong card.
			for (int i=0; i<howManyAnswers; i++) {
				if (i != rightAnswerIndex) currentCard[i] = FindNextWrongCard(area);
			}
		}
	}
	
	/**
	 * Loops until it finds an unused card of the area other than the right one. The area needs at
	 * least howManyAnswers - 1 such cards, or this never returns.
	 */
	private CardItem FindNextWrongCard(String area){

		CardItem result = null;
		
		do {
			tempRndIndex = random.nextInt(card.length);
			if (tempRndIndex != rightAnswerIndexInArray && (card[tempRndIndex].Area.equals(area)))
			{
				result = card[tempRndIndex];
				
				//check not to duplicate
				for (int i=0; i<currentCard.length; i++) {
					if (currentCard[i] != null && (currentCard[i].InitIndex == result.InitIndex))
					{
						result = null;
						break;
					}
				}
			}
		} while (result == null);
		
		return result;
	}
}
